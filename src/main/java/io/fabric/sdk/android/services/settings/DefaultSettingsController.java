/*
 * Loads settings for a kit, preferring a cached copy, then a network fetch, then a cached copy
 * that may have expired. The cache is read first only when Fabric.i() is false and the identifier
 * stored in preferences matches the one built from the kit's context. Otherwise the fetcher is
 * invoked, its JSON is turned into SettingsData, written to the cache with its expiry and logged,
 * and the current identifier is saved. Any exception stops the attempt, and whatever settingsData
 * holds at that point is returned, possibly null.
 */
package io.fabric.sdk.android.services.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.CurrentTimeProvider;
import io.fabric.sdk.android.services.storage.PreferenceStore;
import io.fabric.sdk.android.services.storage.PreferenceStoreImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultSettingsController implements SettingsController {
   private final Kit kit;
   private final SettingsRequest settingsRequest;
   private final CurrentTimeProvider currentTimeProvider;
   private final SettingsJsonTransform settingsJsonTransform;
   private final CachedSettingsIo cache;
   private final SettingsSpiCall settingsFetcher;
   private final PreferenceStore preferenceStore;

   public DefaultSettingsController(Kit kit, SettingsRequest settingsRequest, CurrentTimeProvider currentTimeProvider, SettingsJsonTransform settingsJsonTransform, CachedSettingsIo cache, SettingsSpiCall settingsFetcher) {
      this.kit = kit;
      this.settingsRequest = settingsRequest;
      this.currentTimeProvider = currentTimeProvider;
      this.settingsJsonTransform = settingsJsonTransform;
      this.cache = cache;
      this.settingsFetcher = settingsFetcher;
      this.preferenceStore = new PreferenceStoreImpl(this.kit);
   }

   @Override
   public SettingsData loadSettingsData() {
      // USE_CACHE lets an unexpired cached copy be returned without any fetch.
      return this.loadSettingsData(SettingsCacheBehavior.USE_CACHE);
   }

   @Override
   public SettingsData loadSettingsData(SettingsCacheBehavior cacheBehavior) {
      SettingsData settingsData = null;

      try {
         // A changed identifier means the cached settings were stored under a different
         // identifier, so the cache is bypassed and a fetch is forced.
         if (!Fabric.i() && !this.hasIdentifierChanged()) {
            settingsData = this.loadCachedSettingsData(cacheBehavior);
         }

         if (settingsData == null) {
            JSONObject settingsJson = this.settingsFetcher.invoke(this.settingsRequest);
            if (settingsJson != null) {
               settingsData = this.settingsJsonTransform.buildFromJson(this.currentTimeProvider, settingsJson);
               // The expiry is written along with the JSON, so a later cache read can decide
               // whether the copy is still fresh.
               this.cache.writeCachedSettings(settingsData.expiresAtMillis, settingsJson);
               this.logSettings(settingsJson, NativeLoader.decode(""));
               // The identifier is saved only after a successful fetch, so until then
               // hasIdentifierChanged stays true and the cache is skipped on each call.
               this.saveCachedIdentifier(this.getBuildIdentifier());
            }
         }

         // Fall back to the cached settings, even if they have expired.
         if (settingsData == null) {
            // Reached when the fetch returned null; the expiry check is turned off here, so any
            // parsable cached copy is accepted.
            settingsData = this.loadCachedSettingsData(SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION);
         }
      } catch (Exception e) {
         // If the exception comes after buildFromJson succeeded, that data is still returned, but
         // the fallback above does not run.
         Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode(""), e);
      }

      return settingsData;
   }

   /**
    * SKIP_CACHE_LOOKUP returns null without reading anything. IGNORE_CACHE_EXPIRATION returns any
    * parsable cached copy. Other behaviours return it only while it is unexpired: with an expiry
    * of 1000 and a current time of 1500, USE_CACHE yields null.
    */
   private SettingsData loadCachedSettingsData(SettingsCacheBehavior cacheBehavior) {
      SettingsData settingsData = null;

      try {
         if (!SettingsCacheBehavior.SKIP_CACHE_LOOKUP.equals(cacheBehavior)) {
            JSONObject cachedJson = this.cache.readCachedSettings();
            if (cachedJson != null) {
               SettingsData cachedData = this.settingsJsonTransform.buildFromJson(this.currentTimeProvider, cachedJson);
               if (cachedData != null) {
                  this.logSettings(cachedJson, NativeLoader.decode(""));
                  long currentTimeMillis = this.currentTimeProvider.getCurrentTimeMillis();
                  if (!SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION.equals(cacheBehavior) && cachedData.isExpired(currentTimeMillis)) {
                     Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
                  } else {
                     settingsData = cachedData;
                     Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
                  }
               } else {
                  Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode(""), null);
               }
            } else {
               Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
            }
         }
      } catch (Exception e) {
         // Read or parse failures are logged and yield null, so the caller falls through to a
         // fetch.
         Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode(""), e);
      }

      return settingsData;
   }

   private void logSettings(JSONObject settingsJson, String message) throws JSONException {
      Fabric.getLogger().a(NativeLoader.decode(""), message + settingsJson.toString());
   }

   String getBuildIdentifier() {
      // The identifier is derived from a single value taken from the kit's context.
      return CommonUtils.createInstanceIdFrom(new String[]{CommonUtils.m(this.kit.getContext())});
   }

   String getCachedIdentifier() {
      SharedPreferences preferences = this.preferenceStore.getPreferences();
      // When nothing is stored yet, the default is returned, and it is compared against the build
      // identifier.
      return preferences.getString(NativeLoader.decode(""), NativeLoader.decode(""));
   }

   @SuppressLint({"CommitPrefEdits"})
   boolean saveCachedIdentifier(String identifier) {
      SharedPreferences.Editor editor = this.preferenceStore.edit();
      editor.putString(NativeLoader.decode(""), identifier);
      // The result of preferenceStore.save is returned, and loadSettingsData ignores it.
      return this.preferenceStore.save(editor);
   }

   boolean hasIdentifierChanged() {
      return !this.getCachedIdentifier().equals(this.getBuildIdentifier());
   }
}
