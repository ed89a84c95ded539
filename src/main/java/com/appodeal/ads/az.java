/*
 * Date helpers on the yyyy-MM-dd pattern in the US locale, and a readable name for an ad type
 * code.
 */
package com.appodeal.ads;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class az {

    /**
     * Each call builds a new formatter, so callers on different threads never share one
     * SimpleDateFormat.
     */
    private static SimpleDateFormat b() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    // Today's date as text
    public static String f() {
        return b().format(new Date());
    }

    // Date text back to a date, null when it doesn't parse
    public static Date d(String date) {
        try {
            return b().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    // Ad type name
    public static String a(int adType) {
        switch (adType) {
            case 1:
                return "interstitial";
            case 2:
                return "video";
            case 128:
                return "rewarded video";
            default:
                // Unknown codes come back as their digits; for example, 4 gives "4".
                return String.valueOf(adType);
        }
    }
}
