/*
 * Static holder of an application context, plus two logging helpers under one tag from
 * NativeLoader.decode: a throwable goes to the log as a warning, a message as debug.
 */
package com.appodeal.ads;

import android.content.Context;
import android.util.Log;

import app.bootstrap.NativeLoader;

public class Appodeal {

    // Application context, set by the caller
    public static Context d_3;

    public static void a(Throwable throwable) {
        Log.w(NativeLoader.decode(""), throwable);
    }

    public static void a(String message) {
        Log.d(NativeLoader.decode(""), message);
    }
}
