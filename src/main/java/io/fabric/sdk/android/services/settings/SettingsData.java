/*
 * The expiry check is strict: at exactly expiresAtMillis the settings still count as valid, and
 * one millisecond later they are expired.
 */
package io.fabric.sdk.android.services.settings;

/**
 * Settings as loaded, valid until {@link #expiresAtMillis}.
 */
public class SettingsData {
   public final long expiresAtMillis;

   public SettingsData(long expiresAtMillis) {
      this.expiresAtMillis = expiresAtMillis;
   }

   public boolean isExpired(long currentTimeMillis) {
      return expiresAtMillis < currentTimeMillis;
   }
}
