/*
 * Checks the rules of the l fetcher, r.a and DefaultSettingsController: which HTTP codes count as
 * success, how an override url is merged with the settings url, and that an expired cache is
 * returned when fetching fails.
 */
package io.fabric.sdk.android.services.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.b.r;
import io.fabric.sdk.android.services.b.s;
import io.fabric.sdk.android.services.settings.CachedSettingsIo;
import io.fabric.sdk.android.services.settings.DefaultSettingsController;
import io.fabric.sdk.android.services.settings.SettingsRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Kit kit = new Kit(RuntimeEnvironment.getApplication(), "kit", "1.2");
    private final io.fabric.sdk.android.services.network.d factory = new io.fabric.sdk.android.services.network.d();
    private final SettingsRequest request =
            new SettingsRequest(null, "7", "7.1", "pkg", "pkg", "org", "35", null, "https", "https://s", 1, null);

    @Test
    public void successStatusCodes() {
        l fetcher = new l(kit, null, "", factory);
        for (int code = 200; code <= 203; code++) {
            // Codes 200 to 203 are accepted; 199 and 204 are not.
            assertTrue(fetcher.a(code));
        }
        assertFalse(fetcher.a(199));
        assertFalse(fetcher.a(204));
        assertEquals(0, r.a(200));
        assertEquals(0, r.a(299));
        assertNotEquals(0, r.a(199));
        // r.a returns 0 across 200 to 299 and something else just outside that range.
        assertNotEquals(0, r.a(300));
    }

    @Test
    public void overrideTakesThePlaceOfSchemeAndHostOrGoesInFront() throws Exception {
        SettingsServer server = new SettingsServer("{}");
        // With a full url, the override replaces its scheme and host; with a bare path, it goes in
        // front. Both requests reach the stub at /spi, and invoke gives null for both.
        assertNull(new l(kit, server.url(), "https://settings.invalid/spi", factory).invoke(request));
        assertNull(new l(kit, server.url(), "/spi", factory).invoke(request));
        assertEquals("/spi?=1", server.requests().get(0).uri);
        assertEquals("/spi?=1", server.requests().get(1).uri);
        server.stop();
    }

    @Test
    public void expiredCacheIsTheFallbackWhenFetchingFails() throws Exception {
        // A one-element array lets the anonymous cache read a value the test changes later, since
        // a captured local must be effectively final.
        JSONObject[] cached = {null};
        CachedSettingsIo cache = new CachedSettingsIo() {
            public JSONObject readCachedSettings() {
                return cached[0];
            }

            public void writeCachedSettings(long expiresAtMillis, JSONObject settingsJson) {
            }
        };
        // The fetcher lambda always gives null, so every load has to fall back on the cache.
        DefaultSettingsController controller = new DefaultSettingsController(kit, request, new s(), new k(), cache, req -> null);
        assertNull(controller.loadSettingsData());
        cached[0] = new JSONObject().put(NativeLoader.decode(""), 5L);
        // The cached object's only value, 5, comes back as expiresAtMillis: 5 ms after the epoch,
        // long expired, yet still used.
        assertEquals(5L, controller.loadSettingsData().expiresAtMillis);
    }
}
