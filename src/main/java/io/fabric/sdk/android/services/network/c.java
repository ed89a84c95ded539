/*
 * Two HTTP methods, a for GET and b for POST, each holding its verb text.
 */
package io.fabric.sdk.android.services.network;

/**
 * HTTP methods of the requests.
 */
public enum c {
    a("GET"),
    b("POST");

    final String method;

    c(String method) {
        this.method = method;
    }
}
