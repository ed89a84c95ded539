/*
 * Loads settings, either by default or with a given cache behaviour.
 */
package io.fabric.sdk.android.services.settings;

public interface SettingsController {

   SettingsData loadSettingsData();

   SettingsData loadSettingsData(SettingsCacheBehavior cacheBehavior);
}
