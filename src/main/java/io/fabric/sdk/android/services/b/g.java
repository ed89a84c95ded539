/*
 * Returns the installer package name through CommonUtils.k, or null when no installer is recorded.
 */
package io.fabric.sdk.android.services.b;

import android.content.Context;

/**
 * Gives the name of the package that installed the app.
 */
public class g {

    public String a(Context context) {
        return io.fabric.sdk.android.services.common.CommonUtils.k(context);
    }
}
