/*
 * Turns settings JSON into SettingsData, taking the clock as an argument so the expiry can be
 * computed.
 */
package io.fabric.sdk.android.services.settings;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;

import org.json.JSONObject;

public interface SettingsJsonTransform {

   SettingsData buildFromJson(CurrentTimeProvider currentTimeProvider, JSONObject json);
}
