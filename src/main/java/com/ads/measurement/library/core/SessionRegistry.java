/*
 * Process-wide map from session id to WebAdSession, and the place that records an activity's root
 * view in ViewRegistry.
 */
package com.ads.measurement.library.core;

import android.app.Activity;

import com.a.a.a.a.session.internal.WebAdSession;
import com.ads.measure.library.core.registry.ViewRegistry;

import java.util.HashMap;
import java.util.Map;

public class SessionRegistry {

    private static final SessionRegistry INSTANCE = new SessionRegistry();

    private final Map<String, WebAdSession> sessions = new HashMap<>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public void addSession(WebAdSession session) {
        // A later session with the same id replaces the earlier one.
        sessions.put(session.getSessionId(), session);
    }

    public void removeSession(WebAdSession session) {
        // The two-argument remove drops the entry only while the id still maps to this exact
        // session, so an old session cannot remove its replacement.
        sessions.remove(session.getSessionId(), session);
    }

    public WebAdSession getSession(String id) {
        return sessions.get(id);
    }

    public void registerActivity(Activity activity) {
        ViewRegistry.getInstance().addView(activity.getWindow().getDecorView().getRootView());
    }
}
