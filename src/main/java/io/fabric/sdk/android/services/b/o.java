package io.fabric.sdk.android.services.b;

/**
 * The app's values sent with the settings request, given by its creator.
 */
public class o {
    private final String b;
    private final String c;
    private final String e;
    private final String f;
    private final String g;
    private final String j;
    private final String m;
    private final String n;

    public o(String organizationId, String appIdentifier, String packageName, String buildVersion,
            String versionCode, String installerId, String packageNameWhenInstalled, String osVersion) {
        this.b = organizationId;
        this.c = appIdentifier;
        this.e = packageName;
        this.f = buildVersion;
        this.g = versionCode;
        this.j = installerId;
        this.m = packageNameWhenInstalled;
        this.n = osVersion;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }

    public String g() {
        return g;
    }

    public String j() {
        return j;
    }

    public String m() {
        return m;
    }

    public String n() {
        return n;
    }
}
