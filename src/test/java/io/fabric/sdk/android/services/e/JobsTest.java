/*
 * Runs the settings fetch, the app upload, icon reading and the file and preference stores against
 * Robolectric and the local SettingsServer. Each test builds its objects from the kit and context
 * fields and stops any server it started.
 */
package io.fabric.sdk.android.services.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.b.o;
import io.fabric.sdk.android.services.network.c;
import io.fabric.sdk.android.services.storage.FileStoreImpl;
import io.fabric.sdk.android.services.storage.PreferenceStoreImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final int ICON = android.R.drawable.sym_def_app_icon;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Kit kit = new Kit(context, "kit", "1.2");

    // q is a process-wide singleton that sets up once: no other test uses it.
    @Test
    public void settingsAreFetchedFromTheServer() throws Exception {
        SettingsServer server = new SettingsServer("{\"x\":1}");
        o appInfo = new o("org", "app", "pkg", "7.1", "7", null, "pkg", "35");
        long before = System.currentTimeMillis();
        // The server's url is passed last, so the settings GET and the later request both go to
        // the local stub.
        q settings = q.a().a(kit, appInfo, new io.fabric.sdk.android.services.network.d(), "https://s", "https", server.url());
        assertTrue(settings.c());
        long expiresAt = settings.b().expiresAtMillis;
        // Expiry must be one hour, 3,600,000 ms, after the fetch; bounding it by the times before
        // and after the call allows for the call's own duration.
        assertTrue(expiresAt >= before + 3600_000 && expiresAt <= System.currentTimeMillis() + 3600_000);
        // The query names are hidden (all ""), so the last value put stands: the delivery mechanism.
        assertEquals("GET", server.requests().get(0).method);
        assertEquals("/?=1", server.requests().get(0).uri);
        assertTrue(settings.d());
        // Calling d makes a second request, and it returns true only while the server answers;
        // after stop it is false.
        assertEquals(2, server.requests().size());
        server.stop();
        assertFalse(settings.d());
    }

    @Test
    public void uploadSendsDataAndIconAsOneMultipartRequest() throws Exception {
        SettingsServer server = new SettingsServer("{}");
        // Pointing the app icon at a platform drawable gives n.a a real resource to read.
        context.getApplicationInfo().icon = ICON;
        d data = new d("key", "app-id", "App", "inst", "build", "1.0", 4, "21", "35", n.a(context, "hash"),
                Collections.singletonList(new io.fabric.sdk.android.j("kit", "1.2", "release")));
        io.fabric.sdk.android.services.network.d factory = new io.fabric.sdk.android.services.network.d();
        assertTrue(new h(kit, null, server.url(), factory, c.b).a(data));
        // The icon bytes are decoded as ISO-8859-1, as the stub decodes bodies, so each byte is
        // one char and the raw file can be found in the body.
        String icon = new String(context.getResources().openRawResource(ICON).readAllBytes(), StandardCharsets.ISO_8859_1);
        SettingsServer.Request upload = server.requests().get(0);
        assertEquals("POST", upload.method);
        assertTrue(upload.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
        // Every field of the upload object, the 100 read as the icon's bounds, the kit's build
        // type and the raw icon must all appear in the one multipart body.
        for (String value : new String[] {"app-id", "App", "inst", "build", "1.0", "4", "21", "35", "hash", "100", "release", icon}) {
            assertTrue(value, upload.body.contains(value));
        }
        // The stub answers /none with 404, so the same upload must report failure.
        assertFalse(new h(kit, null, server.url() + "/none", factory, c.b).a(data));
        server.stop();
    }

    @Test
    public void iconBoundsAreRead() {
        context.getApplicationInfo().icon = ICON;
        n icon = n.a(context, "hash");
        assertEquals(ICON, icon.b);
        assertEquals(100, icon.c_3);
        assertEquals(100, icon.d);
        // A null hash gives no n at all.
        assertNull(n.a(context, null));
    }

    @Test
    public void storesKeepFilesAndPreferences() {
        // Deleting the files directory first means the store's a() must bring it back as a
        // directory.
        assertTrue(context.getFilesDir().delete());
        File dir = new FileStoreImpl(kit).a();
        assertEquals(context.getFilesDir(), dir);
        assertTrue(dir.isDirectory());
        PreferenceStoreImpl store = new PreferenceStoreImpl(kit);
        assertTrue(store.save(store.edit().putString("id", "v")));
        // A second store from the same kit reads the value back, since both open the file named
        // after the kit's class; save returns true on the apply path Robolectric takes.
        assertEquals("v", new PreferenceStoreImpl(kit).getPreferences().getString("id", null));
    }
}
