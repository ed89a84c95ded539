package io.fabric.sdk.android.services.b;

/**
 * Sorts HTTP status codes: 0 for success (2xx), 1 otherwise.
 */
public class r {

    public static int a(int status) {
        return status >= 200 && status <= 299 ? 0 : 1;
    }
}
