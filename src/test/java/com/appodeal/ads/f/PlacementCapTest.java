/*
 * Tests the c object, built from an ad type, the name p and one JSON value, through its methods a
 * and b and the shared preferences. Helpers build objects, shift fields back to fake elapsed time
 * and make e_2 objects with a set C, and each test asserts which calls of a return true.
 */
package com.appodeal.ads.f;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.az;
import com.appodeal.ads.e_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Every config key is hidden (""), so the one value given feeds every getter.
@RunWith(RobolectricTestRunner.class)
public class PlacementCapTest {

    @Before
    public void setUp() {
        // Each test starts with the application as Appodeal.d_3, the context that
        // showDropsEarlierDays also reads preferences from.
        Appodeal.d_3 = RuntimeEnvironment.getApplication();
    }

    private static c cap(int adType, Object value) throws Exception {
        return new c(adType, "p", new JSONObject().put("", value));
    }

    /**
     * Moves fields a, b and c back by the same millis, which the tests use as elapsed time, for
     * instance 2500 after a 2 s setting.
     */
    private static void pass(c p, long millis) {
        p.a -= millis;
        p.b -= millis;
        p.c -= millis;
    }

    private static e_2 ad(double price) {
        e_2 ad = new e_2();
        ad.C = price;
        return ad;
    }

    @Test
    public void showIsAllowedThenSpacedByInterval() throws Exception {
        c p = cap(1, 2); // 2 s interval
        assertTrue(p.a(1, null));
        p.b(1);
        // After b(1), a(1, null) stays false until 2500 ms are shifted off, more than the 2 s set.
        assertFalse(p.a(1, null));
        pass(p, 2500);
        assertTrue(p.a(1, null));
    }

    @Test
    public void disabledTypesAreRefused() throws Exception {
        c p = cap(1, true);
        assertFalse(p.a(1, null));
        assertFalse(p.a(128, null));
        // With true as the value, types 1 and 128 are refused while 512 is still allowed.
        assertTrue(p.a(512, null));
        assertTrue(cap(1, false).a(1, null));
    }

    @Test
    public void priceFloor() throws Exception {
        c p = cap(4, 2);
        assertFalse(p.a(4, ad(1.5)));
        // With 2 as the value, a C of 1.5 is refused and a C of 2.5 accepted.
        assertTrue(p.a(4, ad(2.5)));
    }

    @Test
    public void sessionCapReadsShowHistory() throws Exception {
        c p = cap(128, 2);
        p.b(128);
        pass(p, 2500);
        assertTrue(p.a(128, null));
        p.b(128);
        pass(p, 2500);
        assertFalse(p.a(128, null)); // two shows this session
        // a new session still sees both shows of this type within the last 2 minutes
        assertFalse(cap(128, 2).a(128, null));
        // A fresh type-1 object is still allowed, so the refusal above holds for type 128 only.
        assertTrue(cap(1, 2).a(1, null));
    }

    @Test
    public void dateTextRoundTrips() {
        long since = System.currentTimeMillis() - az.d(az.f()).getTime();
        assertTrue(since >= 0 && since < 24 * 3600 * 1000L);
        assertNull(az.d("x"));
    }

    @Test
    public void showDropsEarlierDays() throws Exception {
        SharedPreferences prefs = Appodeal.d_3.getSharedPreferences("", 0);
        // Locale.US keeps ASCII digits in the yyyy-MM-dd key written for the day before today.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        prefs.edit().putString(yesterday, "{}").apply();
        cap(1, 1).b(1);
        assertFalse(prefs.contains(yesterday));
        assertTrue(prefs.contains(az.f()));
        assertTrue(prefs.contains("1")); // show history is no date: kept
    }
}
