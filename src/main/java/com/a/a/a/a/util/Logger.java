/*
 * Writes errors to the Android log under one fixed tag, skipping empty messages; the variant with
 * a cause logs whenever a message or a cause is present.
 */
package com.a.a.a.a.util;

import android.text.TextUtils;
import android.util.Log;

import app.bootstrap.NativeLoader;

public class Logger {

    public static void logError(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(NativeLoader.spu(""), message);
    }

    public static void logErrorWithCause(String message, Exception cause) {
        if (TextUtils.isEmpty(message) && cause == null) {
            return;
        }
        Log.e(NativeLoader.spu(""), message, cause);

    }
}
