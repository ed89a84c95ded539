/*
 * Takes a SettingsRequest and returns the settings JSON from the server.
 */
package io.fabric.sdk.android.services.settings;

import org.json.JSONObject;

/**
 * Fetches the settings JSON from the server; null when the answer isn't a success.
 */
public interface SettingsSpiCall {

   JSONObject invoke(SettingsRequest request);
}
