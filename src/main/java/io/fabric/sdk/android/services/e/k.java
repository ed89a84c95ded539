/*
 * Works out the expiry time for a SettingsData from the settings JSON.
 */
package io.fabric.sdk.android.services.e;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;
import io.fabric.sdk.android.services.settings.SettingsData;
import io.fabric.sdk.android.services.settings.SettingsJsonTransform;

import org.json.JSONObject;

/**
 * Builds the settings from their JSON: a cached copy holds its expiry (as the settings cache writes
 * it); fetched settings expire after their cache duration, in seconds (an hour when not given).
 */
class k implements SettingsJsonTransform {

    @Override
    public SettingsData buildFromJson(CurrentTimeProvider currentTimeProvider, JSONObject json) {
        // With a stored expiry it is used as is. Otherwise, a duration of 60 at now = 1,000,000
        // gives 1,060,000, and a missing duration uses 3600, which adds 3,600,000.
        final long expiresAtMillis = json.has(NativeLoader.decode(""))
                ? json.optLong(NativeLoader.decode(""))
                : currentTimeProvider.getCurrentTimeMillis() + 1000L * json.optLong(NativeLoader.decode(""), 3600);
        return new SettingsData(expiresAtMillis);
    }
}
