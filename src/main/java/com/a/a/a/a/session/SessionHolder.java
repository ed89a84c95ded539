/*
 * Binds a view type to a measurement session found in the SessionRegistry under a random UUID made
 * once per holder. Each call looks the session up fresh and quietly does nothing when none is
 * registered, except getAdSession, which throws.
 */
package com.a.a.a.a.session;

import android.app.Activity;
import android.view.View;

import com.ads.measurement.library.core.SessionRegistry;
import com.a.a.a.a.action.Finishable;
import com.a.a.a.a.session.internal.WebAdSession;

import app.bootstrap.hlprx;

import java.util.UUID;

public abstract class SessionHolder<T extends View> {

    private String sessionId = UUID.randomUUID().toString();

    public String getSessionId() {
        return sessionId;
    }

    public void attachView(T view, Activity activity) {
        WebAdSession session = SessionRegistry.getInstance().getSession(sessionId);
        if (session != null) {
            session.onViewAttached(view);
        }
        // The activity is registered even when no session was found for this id.
        SessionRegistry.getInstance().registerActivity(activity);
    }

    public void registerView(T view) {
        WebAdSession session = SessionRegistry.getInstance().getSession(sessionId);
        if (session != null) {
            // Hands the view to the session's detach handling, which acts only if it is the view
            // currently tracked there.
            session.onViewDetached(view);
        }
    }

    public void endSession() {
        WebAdSession session = SessionRegistry.getInstance().getSession(getSessionId());
        if (session != null) {
            session.endSession();
        }
    }

    public void addFriendlyObstruction(View view) {
        WebAdSession session = SessionRegistry.getInstance().getSession(getSessionId());
        if (session != null) {
            session.getObstructions().addFriendlyObstruction(view);
        }
    }

    public Finishable getAdSession() {
        Finishable finishable = null;
        WebAdSession session = SessionRegistry.getInstance().getSession(getSessionId());
        if (session != null) {
            finishable = session.getMediaEvents();
        }
        // Null here means either no session exists or the session was built from a non-deferred
        // config, since only deferred ones create a FinishAction.
        if (finishable == null) {
            throw new IllegalStateException(hlprx.spu(""));
        } else {
            return finishable;
        }
    }
}
