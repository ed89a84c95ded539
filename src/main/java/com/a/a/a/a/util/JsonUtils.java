/*
 * Builds and compares JSON records of view geometry. Rectangles are converted from pixels through
 * one shared density, wrapped with a millisecond timestamp, and tagged with a string and a sorted
 * string array. isSameLayout compares two records by exactly those fields. JSON write failures are
 * logged, not thrown, so callers may receive a partly filled object.
 */
package com.a.a.a.a.util;

import android.content.Context;
import android.content.res.Resources;

import app.bootstrap.NativeLoader;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Starts from the system display density; updateDensity replaces it, and every later pxToDp
     * call divides by it.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void updateDensity(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    /**
     * The four numeric keys isSameLayout compares.
     */
    private static String[] compareKeys = new String[]{NativeLoader.spu(""), NativeLoader.spu(""), NativeLoader.spu(""), NativeLoader.spu("")};


    public static JSONObject createDefaultJson() {
        // An all-zero rectangle, still timestamped.
        return wrapWithTimestamp(createRectJson(0, 0, 0, 0));
    }


    public static JSONObject wrapWithTimestamp(JSONObject data) {
        JSONObject json = new JSONObject();
        long timestamp = currentTime();
        try {
            json.put(NativeLoader.spu(""), timestamp);
            json.put(NativeLoader.spu(""), data);
        } catch (JSONException e) {
            Logger.logErrorWithCause(NativeLoader.spu(""), e);
        }
        return json;
    }

    public static JSONObject createRectJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeLoader.spu(""), pxToDp(x));
            json.put(NativeLoader.spu(""), pxToDp(y));
            json.put(NativeLoader.spu(""), pxToDp(width));
            json.put(NativeLoader.spu(""), pxToDp(height));
        } catch (JSONException e) {
            Logger.logErrorWithCause(NativeLoader.spu(""), e);
        }
        return json;
    }

    static float pxToDp(int px) {
        // Float division; for example 300 px at density 2.0 gives 150.0.
        return px / density;
    }

    public static void putStringValue(JSONObject target, String value) {
        try {
            target.put(NativeLoader.spu(""), value);
        } catch (JSONException e) {
            Logger.logErrorWithCause(NativeLoader.spu(""), e);
        }
    }

    public static void putSortedStrings(JSONObject target, List<String> classes) {
        if (classes == null || classes.isEmpty()) {
            return;
        }
        JSONArray json = new JSONArray();
        // Sorts the caller's list in place, so two records holding the same strings in any order
        // compare equal.
        Collections.sort(classes);
        for (String cls : classes) {
            json.put(cls);
        }
        try {
            target.put(NativeLoader.spu(""), json);
        } catch (JSONException e) {
            Logger.logErrorWithCause(NativeLoader.spu(""), e);
        }
    }


    public static boolean isSameLayout(JSONObject first, JSONObject second) {
        for (String key : compareKeys) {
            // Missing keys read as NaN, and NaN never equals NaN, so a key absent from both
            // records still counts as a difference.
            double value1 = first.optDouble(key);
            double value2 = second.optDouble(key);
            if (value1 != value2) {
                return false;
            }
        }
        String cls1 = first.optString(NativeLoader.spu(""), NativeLoader.spu(""));
        String cls2 = second.optString(NativeLoader.spu(""), NativeLoader.spu(""));
        if (!cls1.equals(cls2)) {
            return false;
        }
        JSONArray arr1 = first.optJSONArray(NativeLoader.spu(""));
        JSONArray arr2 = second.optJSONArray(NativeLoader.spu(""));
        // Both lacking the array counts as equal; only one lacking it, or differing lengths,
        // counts as different.
        if (arr1 == null && arr2 == null) {
            return true;
        }
        if (arr1 == null || arr2 == null || arr1.length() != arr2.length()) {
            return false;
        }
        return isSameStrings(arr1, arr2);
    }

    private static boolean isSameStrings(JSONArray arr1, JSONArray arr2) {
        for (int i = 0; i < arr1.length(); i++) {
            // Compares by position, which relies on both arrays having been written in sorted
            // order.
            if (!arr1.optString(i, NativeLoader.spu("")).equals(arr2.optString(i, NativeLoader.spu("")))) {
                return false;
            }
        }
        return true;
    }


    public static long currentTime() {
        // Wall-clock milliseconds, so values jump if the device clock changes.
        return new Date().getTime();
    }
}
