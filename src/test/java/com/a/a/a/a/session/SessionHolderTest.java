package com.a.a.a.a.session;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.a.a.a.a.events.EventReporter;
import com.a.a.a.a.session.internal.*;
import com.a.a.a.a.util.JsonUtils;
import com.ads.measurement.library.core.SessionRegistry;
import com.ads.measurement.library.core.session.SessionConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionHolderTest {

    /**
     * JUnit builds a new test object per test, so each test starts with an empty scripts list, an
     * empty heard buffer and a fresh holder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View view = new View(activity);
    private final SessionHolder<View> holder = new SessionHolder<View>() { };
    private final List<String> scripts = new ArrayList<>();
    private final StringBuilder heard = new StringBuilder();

    /**
     * Built with the holder's session id, the Ad joins that holder: the registry lookup by that id
     * returns it, and holder.getAdSession reaches it.
     */
    class Ad extends WebAdSession<View> implements SessionStateListener {
        final WebView web = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
                super.evaluateJavascript(script, callback);
            }
        };

        Ad(SessionHolder<View> owner, boolean deferred) {
            super(activity, owner.getSessionId(), new SessionConfig("", deferred));
            setListener(this);
        }

        public AdSessionContext getAdSessionContext() { return new AdSessionContext() { }; }
        public SessionKind getSessionKind() { return new SessionKind() { }; }
        public WebView getWebView() { return web; }
        void loaded() { sendLoadedEvent(); }
        public void onSessionActive(WebAdSession s) { heard.append('A'); }
        public void onSessionInactive(WebAdSession s) { heard.append('I'); }
        public void onSessionFinished(WebAdSession s) { heard.append('F'); }
    }

    @Test
    public void sessionRunsThroughItsHolder() {
        Ad ad = new Ad(holder, false);
        ad.loaded();
        // The first script, sent by loaded, must embed the session context JSON built from the
        // same empty strings and non-deferred config.
        String context = new SessionContext(activity, "", "", "", new SessionConfig("", false)).toJson().toString();
        assertTrue(scripts.get(0).contains(context));
        assertSame(ad, SessionRegistry.getInstance().getSession(holder.getSessionId()));
        holder.attachView(view, activity);
        holder.registerView(view);
        holder.attachView(view, activity);
        // Counting first lets the next checks look only at what endSession sends: two scripts, the
        // first carrying the default JSON quoted as a JavaScript string.
        int sent = scripts.size();
        holder.endSession();
        assertTrue(scripts.get(sent).contains(JSONObject.quote(JsonUtils.createDefaultJson().toString())));
        assertEquals(sent + 2, scripts.size());
        // Two activations, two deactivations and one finish must arrive in exactly this order.
        assertEquals("AIAIF", heard.toString());
        assertNull(SessionRegistry.getInstance().getSession(holder.getSessionId()));
    }

    @Test
    public void deferredSessionWaitsForFinish() {
        Ad ad = new Ad(holder, true);
        ad.loaded();
        holder.attachView(view, activity);
        // A deferred session stays inactive after load and attach until the holder's session is
        // finished.
        assertFalse(ad.isActive());
        holder.getAdSession().finish();
        assertTrue(ad.isActive());
        holder.endSession();
        assertEquals("AIF", heard.toString());
        assertNull(SessionRegistry.getInstance().getSession(holder.getSessionId()));
        SessionHolder<View> plain = new SessionHolder<View>() { };
        new Ad(plain, false);
        // getAdSession throws for a holder whose view was never attached, even though an Ad was
        // built with its id.
        assertThrows(IllegalStateException.class, plain::getAdSession);
    }

    @Test
    public void friendlyObstructionIsKept() {
        Ad ad = new Ad(holder, false);
        holder.addFriendlyObstruction(view);
        assertTrue(ad.getObstructions().contains(view));
    }

    @Test
    public void reporterPublishesWhileReady() {
        Ad ad = new Ad(holder, false);
        ad.loaded();
        EventReporter reporter = new EventReporter(ad, ad.getAdSessionImpl());
        reporter.fireEventE();
        // Script 0 is the loaded event, so the reporter's sends start at index 1; an event without
        // a payload shows up as null, and a string event keeps its quotes.
        assertTrue(scripts.get(1).contains("null"));
        reporter.sendIntegerEvent(7);
        assertTrue(scripts.get(2).contains("7"));
        reporter.sendStringEvent("go");
        assertTrue(scripts.get(3).contains("\"go\""));
        Ad deferred = new Ad(new SessionHolder<View>() { }, true);
        EventReporter refused = new EventReporter(deferred, deferred.getAdSessionImpl());
        // A deferred session that was never loaded refuses reporter events with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, refused::fireEventE);
    }

    @Test
    public void eventsReachActiveSession() {
        Ad ad = new Ad(holder, false);
        ad.loaded();
        holder.attachView(view, activity);
        ad.sendEvent("ping");
        assertTrue(scripts.get(1).contains("ping"));
        ad.sendVisibilityEvent(true);
        assertEquals(3, scripts.size());
    }

    @Test
    public void stateRules() {
        Ad ad = new Ad(holder, true);
        holder.attachView(view, activity);
        holder.getAdSession().finish();
        // Finishing a deferred session before it has loaded neither activates it nor sends any
        // script, and a second finish throws.
        assertFalse(ad.isActive());
        assertTrue(scripts.isEmpty());
        assertThrows(IllegalStateException.class, holder.getAdSession()::finish);
        ad.loaded();
        // Loading after finish completes activation, and registering another view keeps the
        // session active.
        assertTrue(ad.isActive());
        holder.registerView(new View(activity));
        assertTrue(ad.isActive());
        holder.registerView(view);
        ad.sendVisibilityEvent(false);
        // Only two scripts are sent across this whole test.
        assertEquals(2, scripts.size());
    }
}
