/*
 * Reports whether the active network is connected or connecting, and false when none is active;
 * context must be non-null because it is dereferenced directly.
 */
package com.a.a.a.a.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.bootstrap.NativeLoader;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(NativeLoader.spu(""));
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
