/*
 * Picks a delivery constant from the installer id: null or empty gives a (id 1), anything else
 * gives b (id 2).
 */
package io.fabric.sdk.android.services.b;

/**
 * How the app was delivered, known from its installer's id; {@link #a()} is the id sent to the server.
 */
public enum l {
    /** No installer: built and run by the developer. */
    a(1),
    /** Installed through an installer. */
    b(2);

    private final int id;

    l(int id) {
        this.id = id;
    }

    public static l a(String installerId) {
        return io.fabric.sdk.android.services.common.CommonUtils.c(installerId) ? a : b;
    }

    public int a() {
        return id;
    }
}
