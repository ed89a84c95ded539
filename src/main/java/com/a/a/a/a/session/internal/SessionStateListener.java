/*
 * Tells a listener when a WebAdSession becomes active, becomes inactive or finishes.
 */
package com.a.a.a.a.session.internal;

public interface SessionStateListener {

    void onSessionActive(WebAdSession session);

    void onSessionInactive(WebAdSession session);

    void onSessionFinished(WebAdSession session);
}
