package io.fabric.sdk.android;

/**
 * A kit's identifier, version and build type, as sent with the app upload.
 */
public class j {
    private final String a;
    private final String b;
    private final String c;

    public j(String identifier, String version, String buildType) {
        this.a = identifier;
        this.b = version;
        this.c = buildType;
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }
}
