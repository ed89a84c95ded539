/*
 * An immutable bag of eight strings about the app, each read back through a getter with a
 * one-letter name.
 */
package io.fabric.sdk.android.services.b;

/**
 * The app's values sent with the settings request, given by its creator.
 */
public class o {
    private final String organizationId;
    private final String appIdentifier;
    private final String packageName;
    private final String buildVersion;
    private final String versionCode;
    private final String installerId;
    private final String packageNameWhenInstalled;
    private final String osVersion;

    /**
     * Every argument is stored exactly as given, nulls included.
     */
    public o(String organizationId, String appIdentifier, String packageName, String buildVersion,
            String versionCode, String installerId, String packageNameWhenInstalled, String osVersion) {
        this.organizationId = organizationId;
        this.appIdentifier = appIdentifier;
        this.packageName = packageName;
        this.buildVersion = buildVersion;
        this.versionCode = versionCode;
        this.installerId = installerId;
        this.packageNameWhenInstalled = packageNameWhenInstalled;
        this.osVersion = osVersion;
    }

    /**
     * The getters b, c, e, f, g, j, m and n return the constructor's arguments in order; the
     * letters in between have no getter.
     */
    public String b() {
        return organizationId;
    }

    public String c() {
        return appIdentifier;
    }

    public String e() {
        return packageName;
    }

    public String f() {
        return buildVersion;
    }

    public String g() {
        return versionCode;
    }

    public String j() {
        return installerId;
    }

    public String m() {
        return packageNameWhenInstalled;
    }

    public String n() {
        return osVersion;
    }
}
