/*
 * Subclass of a whose constructor passes the kit, override, url, request factory and method
 * through unchanged, adding nothing of its own.
 */
package io.fabric.sdk.android.services.e;

import io.fabric.sdk.android.Kit;

/**
 * The app upload, sent with the HTTP method its caller gives.
 */
public class h extends a {

    public h(Kit kit, String protocolAndHostOverride, String url,
            io.fabric.sdk.android.services.network.d requestFactory,
            io.fabric.sdk.android.services.network.c method) {
        super(kit, protocolAndHostOverride, url, requestFactory, method);
    }
}
