/*
 * Static helpers shared by the kits: a SHA-1 id built from strings, closing without throwing,
 * reading a whole stream as text, a null-or-empty check, and reading installer, icon and build-id
 * values from a Context.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Fabric;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

public class CommonUtils {

    /**
     * An id made from the given ids (nulls left out): the SHA-1 hex of their concatenation, or
     * null when there is none.
     */
    public static String createInstanceIdFrom(String[] sliceIds) {
        StringBuilder ids = new StringBuilder();
        for (String id : sliceIds) {
            if (id != null) {
                ids.append(id);
            }
        }
        if (ids.length() == 0) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte prints as two lowercase hex digits, so the result is always 40 characters;
            // for example, byte 0x0a becomes 0a.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(ids.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void closeOrLog(Closeable c, String message) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // A failed close is logged rather than thrown, so the call can sit in a finally
                // block without masking an earlier exception.
                Fabric.getLogger().e(NativeLoader.decode(""), message, e);
            }
        }
    }

    public static String streamToString(InputStream is) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream gives "". The stream is left open.
        Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * True when the string is null or empty.
     */
    public static boolean c(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The name of the package that installed the app, or null when none did.
     */
    public static String k(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * The app's icon resource id.
     */
    public static int l(Context context) {
        return context.getApplicationInfo().icon;
    }

    /**
     * The app's build id, from its string resource, or null when it has none.
     */
    public static String m(Context context) {
        int id = context.getResources().getIdentifier(NativeLoader.decode(""), "string", context.getPackageName());
        // getIdentifier returns 0 when the package has no string resource by that name.
        return id == 0 ? null : context.getResources().getString(id);
    }
}
