/*
 * Receives a session's finish and its events, each with a type name and JSON data.
 */
package com.ads.measure.library.core.session.internal.listener;

import org.json.JSONObject;

public interface AdSessionListener {

    void notifyFinished();

    void publishEvent(String eventType, JSONObject data);
}
