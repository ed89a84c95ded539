/*
 * Persists settings JSON to a single file in the kit's file-store directory and reads it back.
 * Before writing, the expiry time is stored as an extra field inside the JSON object itself, so a
 * read returns that field together with the settings. Both methods log and swallow failures, and a
 * missing or unparsable file reads as null.
 */
package io.fabric.sdk.android.services.settings;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.storage.FileStoreImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import org.json.JSONObject;

public class FileSettingsCache implements CachedSettingsIo {
   private final Kit kit;

   public FileSettingsCache(Kit kit) {
      this.kit = kit;
   }

   @Override
   public JSONObject readCachedSettings() {
      Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
      FileInputStream stream = null;

      try {
         try {
            File file = new File(new FileStoreImpl(this.kit).a(), NativeLoader.decode(""));
            // A missing file returns early while stream is still null, and the finally block still
            // runs.
            if (!file.exists()) {
               Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
               return null;
            }

            stream = new FileInputStream(file);
            return new JSONObject(CommonUtils.streamToString(stream));
         } catch (Exception e) {
            Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode(""), e);
         }
      } finally {
         // Closes the stream on every path, including a parse failure.
         CommonUtils.closeOrLog(stream, NativeLoader.decode(""));
      }

      return null;
   }

   @Override
   public void writeCachedSettings(long expiresAtMillis, JSONObject settingsJson) {
      Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
      // A null JSON object writes nothing and leaves any existing file in place.
      if (settingsJson != null) {
         FileWriter writer = null;

         try {
            try {
               // This mutates the caller's JSONObject, so the object passed in also gains the
               // expiry field.
               settingsJson.put(NativeLoader.decode(""), expiresAtMillis);
               writer = new FileWriter(new File(new FileStoreImpl(this.kit).a(), NativeLoader.decode("")));
               writer.write(settingsJson.toString());
               writer.flush();
               // After a successful write the method returns, and the finally block closes the
               // writer.
               return;
            } catch (Exception e) {
               Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode(""), e);
            }
         } finally {
            CommonUtils.closeOrLog(writer, NativeLoader.decode(""));
         }

      }
   }
}
