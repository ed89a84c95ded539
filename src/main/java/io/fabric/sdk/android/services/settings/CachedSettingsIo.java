/*
 * Reads cached settings JSON, and writes it back together with its expiry time.
 */
package io.fabric.sdk.android.services.settings;

import org.json.JSONObject;

public interface CachedSettingsIo {

   JSONObject readCachedSettings();

   void writeCachedSettings(long expiresAtMillis, JSONObject settingsJson);
}
