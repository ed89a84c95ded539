/*
 * An immutable triple of strings; a(), b() and c() return the identifier, version and build type
 * in that order.
 */
package io.fabric.sdk.android;

/**
 * A kit's identifier, version and build type, as sent with the app upload.
 */
public class j {
    private final String identifier;
    private final String version;
    private final String buildType;

    public j(String identifier, String version, String buildType) {
        this.identifier = identifier;
        this.version = version;
        this.buildType = buildType;
    }

    public String a() {
        return identifier;
    }

    public String b() {
        return version;
    }

    public String c() {
        return buildType;
    }
}
