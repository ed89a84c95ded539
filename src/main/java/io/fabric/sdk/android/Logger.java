/*
 * A thin wrapper over android.util.Log, where the method name picks the level; kits reach it
 * through Fabric's single instance.
 */
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Writes the kits' messages to the Android log: {@code a} debug, {@code d} warning, {@code e} error.
 */
public class Logger {

    public void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void a(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
