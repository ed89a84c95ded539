/*
 * Returns the string from NativeLoader.decode, fetched anew on every call.
 */
package com.startapp.android.publish.sign.core.keys;

import app.bootstrap.NativeLoader;

/**
 * Gives the secret that request signing keys are derived from.
 */
public class SecretProvider {

    public String getSecret() {
        return NativeLoader.decode("");
    }
}
