/*
 * An immutable carrier of the fetch values in public one-letter fields, filled in constructor
 * order, from a, the installer package name, to l, the Android installer package name.
 */
package io.fabric.sdk.android.services.settings;

/**
 * The values a settings fetch sends.
 */
public class SettingsRequest {
   public final String a;
   public final String b;
   public final String c;
   public final String d;
   public final String e;
   public final String f;
   public final String g;
   public final String h;
   public final String i;
   public final String j;
   /**
    * k is the only int, the delivery mechanism id.
    */
   public final int k;
   public final String l;

   /**
    * Each argument goes to the next field in order; nothing is checked or defaulted.
    */
   public SettingsRequest(String installerPackageName, String appVersionCode, String appBuildVersion,
         String appPackageName, String packageNameWhenInstalled, String organizationId, String osVersion,
         String buildIdentifier, String scheme, String settingsUrl, int deliveryMechanism,
         String androidInstallerPackageName) {
      this.a = installerPackageName;
      this.b = appVersionCode;
      this.c = appBuildVersion;
      this.d = appPackageName;
      this.e = packageNameWhenInstalled;
      this.f = organizationId;
      this.g = osVersion;
      this.h = buildIdentifier;
      this.i = scheme;
      this.j = settingsUrl;
      this.k = deliveryMechanism;
      this.l = androidInstallerPackageName;
   }
}
