/*
 * Decides whether an ad of a given type may be shown for one placement, and records each show, by
 * combining several caps read from a JSON config. The public check a(int, e_2) runs five tests in
 * order: a per-type disable switch, daily show counts kept in SharedPreferences under today's key,
 * minimum intervals measured against in-memory timestamps, a session count plus a sliding window
 * of recorded show minutes, and a price floor. After each show, b(int) must be called so that the
 * timestamps, daily counts and minute history advance; otherwise later checks see no shows. Type
 * codes 1 and 2 share the interstitial limits, 128 has its own, and only these three join the
 * global caps.
 */
package com.appodeal.ads.f;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.az;
import com.appodeal.ads.e_2;

import app.bootstrap.NativeLoader;

import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {

    // Last show time of interstitial and video ads, in milliseconds
    long a;
    // Last show time of rewarded video ads, in milliseconds
    long b;
    // Last show time of any capped ad type, in milliseconds
    long c;
    // Number of shows recorded in this session
    int d;

    private final int adType;
    private final String placementName;
    private final JSONObject config;

    private final String h = NativeLoader.decode("");

    /**
     * Keeps references only, with no validation. Every getter reads config afresh, so a key
     * missing from it falls back to that getter's default.
     */
    public c(int adType, String placementName, JSONObject config) {
        this.adType = adType;
        this.placementName = placementName;
        this.config = config;
    }

    // ========== Limit Check / Decrement ==========

    /**
     * Check if the ad is under the limit stored under the given key for today's date.
     * If the stored limit differs from the given one, the entry is reset to the new limit.
     * Returns false only when the remaining count has reached zero.
     */
    private boolean isUnderDailyLimit(String lookupKey, int limit) {
        // Each date key holds one JSON string nested as placement name, then lookup key, then an
        // object holding the limit and the remaining count.
        SharedPreferences preferences = Appodeal.d_3.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);
        String today = az.f();
        boolean isUnderLimit = true;
        // If there is no entry for today, or no placement or key entry inside it, the ad counts as
        // under the limit; the first decrement creates the entry.
        if (preferences.contains(today)) {
            try {
                JSONObject jsonObject = new JSONObject(preferences.getString(today, null));
                if (jsonObject.has(u())) {
                    JSONObject metricTypeObject = jsonObject.getJSONObject(u());
                    if (metricTypeObject.has(lookupKey)) {
                        JSONObject existingLimitObject = metricTypeObject.getJSONObject(lookupKey);
                        int storedLimit = existingLimitObject.getInt(NativeLoader.decode(""));
                        // A changed limit replaces the entry with one holding only the new limit,
                        // so the count starts over and this call allows the show.
                        if (limit != storedLimit) {
                            // Limit was changed: store the new limit for this key
                            JSONObject newLimitObject = new JSONObject();
                            newLimitObject.put(NativeLoader.decode(""), limit);
                            metricTypeObject.put(lookupKey, newLimitObject);
                            preferences.edit().putString(today, jsonObject.toString()).apply();
                        } else {
                            // Read remaining count; default to the limit so limit=N allows N shows
                            int remaining = existingLimitObject.optInt(NativeLoader.decode(""), limit);
                            // Zero or below blocks; e.g. with limit 3, three decrements leave 0
                            // and the fourth check fails.
                            isUnderLimit = remaining > 0;
                        }
                    }
                }
            } catch (JSONException jsonException) {
                // Malformed stored JSON is reported and the ad is treated as under the limit.
                Appodeal.a(jsonException);
            }
        }
        return isUnderLimit;
    }

    /**
     * Decrement the remaining count stored under the given key in today's date slot.
     * If no entry exists yet, creates one with the limit newCount and newCount - 1 remaining.
     * Afterwards entries for earlier dates are removed.
     */
    private void decrementDailyCount(String lookupKey, int newCount) {
        SharedPreferences preferences = Appodeal.d_3.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);
        String today = az.f();
        try {
            String value = preferences.getString(today, null);
            if (value != null) {
                JSONObject date = new JSONObject(value);
                if (date.has(u())) {
                    JSONObject placement = date.getJSONObject(u());
                    if (placement.has(lookupKey)) {
                        JSONObject limitObject = placement.getJSONObject(lookupKey);
                        // The limit is read with getInt, so an entry without one throws; the catch
                        // reports it and nothing is written for that call.
                        int limitCount = limitObject.getInt(NativeLoader.decode(""));
                        int count = limitObject.optInt(NativeLoader.decode(""), limitCount);
                        // The count is not clamped at zero, so shows past the limit drive it
                        // negative, which isUnderDailyLimit still reads as blocked.
                        count--;
                        limitObject.put(NativeLoader.decode(""), count);
                    } else {
                        JSONObject limitObject = new JSONObject();
                        limitObject.put(NativeLoader.decode(""), newCount);
                        // The show that creates the entry is already counted: newCount 5 stores
                        // limit 5 and 4 remaining.
                        limitObject.put(NativeLoader.decode(""), newCount - 1);
                        placement.put(lookupKey, limitObject);
                    }
                } else {
                    JSONObject placement = new JSONObject();
                    JSONObject limitObject = new JSONObject();
                    limitObject.put(NativeLoader.decode(""), newCount);
                    limitObject.put(NativeLoader.decode(""), newCount - 1);
                    placement.put(lookupKey, limitObject);
                    date.put(u(), placement);
                }
                preferences.edit().putString(today, date.toString()).apply();
            } else {
                JSONObject date = new JSONObject();
                JSONObject placement = new JSONObject();
                JSONObject limitObject = new JSONObject();
                limitObject.put(NativeLoader.decode(""), newCount);
                limitObject.put(NativeLoader.decode(""), newCount - 1);
                placement.put(lookupKey, limitObject);
                date.put(u(), placement);
                preferences.edit().putString(today, date.toString()).apply();
            }
        } catch (JSONException jsonException) {
            Appodeal.a(jsonException);
        }
        // Pruning runs after every decrement, even when the JSON update threw.
        removeEarlierDates();
    }

    /**
     * Check if ad can be shown based on frequency count limits.
     */
    private boolean isUnderFrequencyLimits(int adType) {
        // Only the global daily cap can veto here. When it passes or does not apply (s() <= 0 or a
        // type outside e(int)), the per-type cap decides, and a per-type count of 0 means no daily
        // limit for that type.
        if (!e(adType) || s() <= 0 || isUnderDailyLimit(NativeLoader.decode(""), s())) {
            switch (adType) {
                case 1:
                case 2:
                    int interstitialCount = h();
                    return interstitialCount == 0 || isUnderDailyLimit(NativeLoader.decode(""), interstitialCount);
                case 128:
                    int rewardedCount = l();
                    return rewardedCount == 0 || isUnderDailyLimit(NativeLoader.decode(""), rewardedCount);
            }
            // Types other than 1, 2 and 128 skip the global cap and reach this line, so they
            // always pass.
            return true;
        }
        return false;
    }

    /**
     * Decrement frequency counts after an ad is shown.
     */
    private void decrementFrequencyCounts(int adType) {
        // Mirrors the conditions in isUnderFrequencyLimits, so only the caps that were checked are
        // counted down. The current limit is passed so that a first show creates the entry.
        if (e(adType) && s() > 0) {
            decrementDailyCount(NativeLoader.decode(""), s());
        }
        switch (adType) {
            case 1:
            case 2:
                if (h() > 0) {
                    decrementDailyCount(NativeLoader.decode(""), h());
                }
                break;
            case 128:
                if (l() > 0) {
                    decrementDailyCount(NativeLoader.decode(""), l());
                }
                break;
        }
    }

    /**
     * Remove entries for dates before today from SharedPreferences.
     */
    private void removeEarlierDates() {
        SharedPreferences sharedPreferences = Appodeal.d_3.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);
        Date currentDate = az.d(az.f());
        Map<String, ?> existingCaps = sharedPreferences.getAll();
        for (Map.Entry<String, ?> oldCap : existingCaps.entrySet()) {
            Date dateFromMap = az.d(oldCap.getKey());
            // Keys for which az.d returns null are kept, and nothing is removed when today's key
            // gives null.
            if (currentDate != null && dateFromMap != null && dateFromMap.before(currentDate)) {
                sharedPreferences.edit().remove(oldCap.getKey()).apply();
            }
        }
    }

    // ========== Show History ==========

    void a(long currentMinute) {
        // The session count grows even when no context is available to persist the minute history,
        // so the session cap in f(int) still takes effect.
        d++;
        try {
            if (Appodeal.d_3 != null) {
                SharedPreferences prefs = Appodeal.d_3.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);
                JSONArray times = v();
                times.put(currentMinute);
                // History is keyed by the ad type, not the placement. f(int) counts only the
                // entries inside its window rather than trimming the array.
                prefs.edit().putString(String.valueOf(b()), times.toString()).apply();
            }
        } catch (Exception e) {
            Appodeal.a(e);
        }
    }

    JSONArray v() throws JSONException {
        SharedPreferences prefs = Appodeal.d_3.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);
        String stringArray = prefs.getString(String.valueOf(b()), NativeLoader.decode(""));
        // An empty stored string yields a fresh empty array; a malformed one throws JSONException
        // to the caller.
        return !stringArray.isEmpty() ? new JSONArray(stringArray) : new JSONArray();
    }

    // ========== Type Availability ==========

    boolean a() {
        // Master switch: when it is true, every type handled by a(int) is disabled regardless of
        // its own flag.
        return config.optBoolean(NativeLoader.decode(""), false);
    }

    boolean f() {
        return a() || config.optBoolean(NativeLoader.decode(""), false);
    }

    boolean j() {
        return a() || config.optBoolean(NativeLoader.decode(""), false);
    }

    boolean c() {
        return a() || config.optBoolean(NativeLoader.decode(""), false);
    }

    boolean p() {
        return a() || config.optBoolean(NativeLoader.decode(""), false);
    }

    /**
     * Returns true when the type is allowed. Codes 1 and 2 share one flag, and unknown codes are
     * always allowed.
     */
    boolean a(int adType) {
        switch (adType) {
            case 1:
            case 2:
                return !f();
            case 4:
                return !c();
            case 128:
                return !j();
            case 256:
                return !p();
            default:
                return true;
        }
    }

    // ========== Time-Based Check ==========

    boolean c(int adType) {
        long currentTime = System.currentTimeMillis();
        // Global interval first
        if (e(adType) && t() > 0) {
            // A global interval of 30 seconds becomes 30000 ms: a show 10000 ms ago blocks, and
            // one 31000 ms ago passes. A zero timestamp means no show yet.
            if (c > 0 && currentTime - c < t()) {
                return false;
            }
        }
        switch (adType) {
            case 1:
            case 2:
                // When unset, g() is -1000, which fails the >= 0 test and skips the check. A
                // configured 0 passes the test but never blocks, since the elapsed time is not
                // below 0.
                if (g() >= 0 && a != 0 &&
                        currentTime - a < g()) {
                    return false;
                }
                break;
            case 128:
                if (k() >= 0 && b != 0 &&
                        currentTime - b < k()) {
                    return false;
                }
                break;
        }
        return true;
    }

    void d(int adType) {
        long currentTime = System.currentTimeMillis();
        // Timestamps are stored only when some interval applies, so for types with no interval
        // c(int) keeps seeing 0 and never blocks.
        if (e(adType) && t() > 0) {
            c = currentTime;
        }
        switch (adType) {
            case 1:
            case 2:
                if (g() > 0 || t() > 0) {
                    a = currentTime;
                }
                break;
            case 128:
                if (k() > 0 || t() > 0) {
                    b = currentTime;
                }
                break;
        }
    }

    // ========== Session Cap ==========

    boolean e(int adType) {
        // Only these types take part in the global count cap, the global interval and the session
        // cap.
        return adType == 1 || adType == 2 || adType == 128;
    }

    boolean f(int adType) {
        try {
            if (e(adType)) {
                // The session cap compares against d, which counts the shows recorded through this
                // instance; e.g. a cap of 3 blocks once d reaches 3.
                if (config.has(NativeLoader.decode("")) && config.getInt(NativeLoader.decode("")) <= d) {
                    return false;
                }
                if (Appodeal.d_3 != null && config.has(NativeLoader.decode("")) && config.has(NativeLoader.decode(""))) {
                    JSONArray times = v();
                    // The window and the history are both in minutes. With window 60, max 3 and
                    // current minute 180, windowStart is 120, so history [100, 130, 170] counts 2
                    // and the show is allowed.
                    long windowStart = System.currentTimeMillis() / 1000 / 60 - config.getInt(NativeLoader.decode(""));
                    int count = 0;
                    for (int i = 0; i < times.length(); i++) {
                        if (times.getLong(i) >= windowStart) {
                            count++;
                        }
                    }
                    return count < config.getInt(NativeLoader.decode(""));
                }
            }
        } catch (Exception ignored) {
        }
        // Any exception, including a malformed history, lets the show through, as does a type
        // outside e(int) or a config missing a key this check needs.
        return true;
    }

    // ========== Price Threshold ==========

    double r() {
        // Price floors default to -1, so when no floor is configured any non-negative price
        // passes.
        return config.optDouble(NativeLoader.decode(""), -1);
    }

    double i() {
        return config.optDouble(NativeLoader.decode(""), -1);
    }

    double o() {
        return config.optDouble(NativeLoader.decode(""), -1);
    }

    double e() {
        return config.optDouble(NativeLoader.decode(""), -1);
    }

    /**
     * A show passes when the price is at or above the floor for its type; e.g. floor 2.5 rejects
     * 2.0 and accepts 2.5.
     */
    boolean a(int adType, double ecpmRate) {
        switch (adType) {
            case 1:
            case 2:
                return ecpmRate >= i();
            case 4:
                return ecpmRate >= e();
            case 128:
                return ecpmRate >= o();
            case 256:
                return ecpmRate >= r();
            default:
                return true;
        }
    }

    // ========== Global / Metadata ==========

    int s() {
        // Counts default to 0, which callers read as no daily limit. The interval getters multiply
        // by 1000 to give milliseconds and default to -1000.
        return config.optInt(NativeLoader.decode(""), 0);
    }

    int t() {
        return config.optInt(NativeLoader.decode(""), -1) * 1000;
    }

    int h() {
        return config.optInt(NativeLoader.decode(""), 0);
    }

    int g() {
        return config.optInt(NativeLoader.decode(""), -1) * 1000;
    }

    int l() {
        return config.optInt(NativeLoader.decode(""), 0);
    }

    int k() {
        return config.optInt(NativeLoader.decode(""), -1) * 1000;
    }

    public int d() {
        return config.optInt(NativeLoader.decode(""), -1) * 1000;
    }

    public int q() {
        return config.optInt(NativeLoader.decode(""), -1) * 1000;
    }

    public int n() {
        return config.optInt(NativeLoader.decode(""), 0);
    }

    public String m() {
        // Returns null, not an empty string, when the key is absent.
        return config.optString(NativeLoader.decode(""), null);
    }

    public String u() {
        return placementName;
    }

    public int b() {
        return adType;
    }

    // ========== Public API ==========

    /**
     * Check whether an ad can be shown considering all frequency constraints.
     *
     * @param adType the ad type constant
     * @param adData the ad data for price check, or null to skip price check
     * @return true if ad is allowed to show
     */
    public boolean a(int adType, e_2 adData) {
        // The checks stop at the first failure, which logs a message naming the placement and
        // type. Checks after it, including the SharedPreferences reads, are then skipped.
        if (!a(adType)) {
            Appodeal.a(String.format(NativeLoader.decode(""), u(), az.a(adType)));
            return false;
        }
        if (!isUnderFrequencyLimits(adType)) {
            Appodeal.a(String.format(NativeLoader.decode(""), u(), az.a(adType)));
            return false;
        }
        if (!c(adType)) {
            Appodeal.a(String.format(NativeLoader.decode(""), u(), az.a(adType)));
            return false;
        }
        if (!f(adType)) {
            Appodeal.a(String.format(NativeLoader.decode(""), u()));
            return false;
        }
        // A null adData skips only the price floor; every other cap still applies.
        if (adData != null && !a(adType, adData.C)) {
            Appodeal.a(String.format(NativeLoader.decode(""), u(), az.a(adType), adData.C));
            return false;
        }
        return true;
    }

    /**
     * Update state after an ad was shown.
     *
     * @param adType the ad type constant
     */
    public void b(int adType) {
        // Call this once per real show: it stamps the interval times, counts down the daily caps,
        // then appends the current minute in the unit f(int) compares against. Calling it without
        // a show counts one against every cap.
        d(adType);
        decrementFrequencyCounts(adType);
        a(System.currentTimeMillis() / 1000 / 60);
    }

    @Override
    public String toString() {
        // Returns the raw config JSON, not the recorded show state.
        return config.toString();
    }

}
