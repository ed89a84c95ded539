/*
 * Tracks one view for an ad measurement session and drives an AdSession bridge from its lifecycle.
 * A session is active only while the bridge is available, it is ready and a view is attached;
 * refreshState recomputes this after each change and notifies the SessionStateListener only on
 * transitions. Deferred configs start not ready and get a FinishAction until onSessionResumed
 * marks them ready. The instance adds itself to SessionRegistry on construction and removes itself
 * in endSession.
 */
package com.a.a.a.a.session.internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.a.a.a.a.action.FinishAction;
import com.a.a.a.a.action.Finishable;
import com.ads.measurement.library.core.SessionRegistry;
import com.ads.measurement.library.core.session.SessionConfig;
import com.ads.measurement.library.core.session.internal.bridge.AdSession;
import com.ads.measurement.library.core.tracker.ViewTracker;
import com.a.a.a.a.util.JsonUtils;

import app.bootstrap.hlprx;

public abstract class WebAdSession<T extends View>  implements AdSession.SessionCallback {

    private boolean isActive;
    private boolean isReady;

    private final SessionContext sessionContext;
    private SessionStateListener listener;
    private FinishAction finishAction;
    private ViewTracker<T> viewHolder;
    private AdSession adSession;
    private final ObstructionRegistry obstructionRegistry;

    public WebAdSession(Context context, String partnerName, SessionConfig config) {
        // The abstract getters run here, before subclass fields are initialised, so their results
        // must not depend on those fields.
        sessionContext = new SessionContext(context, partnerName, getAdSessionContext().toString(), getSessionKind().toString(), config);

        adSession = new AdSession(sessionContext);
        adSession.setCallback(this);
        viewHolder = new ViewTracker<>(null);
        // A deferred config starts not ready, so the session stays inactive until onSessionResumed
        // sets this to true.
        isReady = ! config.isDeferred();
        if (! isReady) {
            finishAction = new FinishAction(this, adSession);
        }
        obstructionRegistry = new ObstructionRegistry();
        SessionRegistry.getInstance().addSession(this);
    }

    public String getSessionId() {
        return sessionContext.getPartnerName();
    }

    public abstract AdSessionContext getAdSessionContext();

    public abstract SessionKind getSessionKind();

    public abstract WebView getWebView();

    public void onSessionReady() {

    }

    public void endSession() {
        // Sent first, while the session may still be active; once isReady is cleared below,
        // sendAdEvent would send nothing.
        sendAdEvent();
        if (finishAction != null && ! isReady)
            finishAction.finish();
        adSession.close();
        isReady = false;
        // With isReady now false this turns an active session inactive, firing onSessionInactive
        // before onSessionFinished.
        refreshState();
        SessionRegistry.getInstance().removeSession(this);
        if (listener != null)
            listener.onSessionFinished(this);
    }

    public void onSessionResumed() {
        isReady = true;
        refreshState();
    }

    @Override
    public void updateState() {
        refreshState();
    }

    public void sendEvent(String event) {
        adSession.send(event);
    }

    public T getView() {
        return viewHolder.get();
    }

    public Finishable getMediaEvents() {
        return finishAction;
    }

    public void setListener(SessionStateListener stateListener) {
        listener = stateListener;
    }

    public boolean isViewDetached() {
        return viewHolder.isEmpty();
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isReady() {
        return isReady;
    }

    public void onSessionPaused() {
        sendAdEvent();
    }

    protected void onViewAttachedHook() {

    }

    protected void onViewDetachedHook() {

    }

    protected void sendLoadedEvent() {
        adSession.bindWebView(getWebView());
    }

    protected void refreshState() {
        // Example: bridge available, ready and a view attached gives true; detaching the view
        // makes it false and fires onSessionInactive once.
        boolean active = adSession.isAvailable() && isReady && ! isViewDetached();
        if (isActive != active)
            setActive(active);
    }

    protected void sendAdEvent() {
        if (isActive())
            adSession.send(JsonUtils.createDefaultJson().toString());
    }

    public void sendVisibilityEvent(boolean visible) {
        if (isActive()) {
            // Picks one of two state strings by visibility; nothing is sent while the session is
            // inactive.
            String type = visible ? hlprx.spu("")
                    : hlprx.spu("");
            adSession.sendState(type);
        }
    }

    public ObstructionRegistry getObstructions() {
        return obstructionRegistry;
    }

    protected void setActive(boolean state) {
        isActive = state;
        if (listener != null) {
            if (state) {
                listener.onSessionActive(this);
            } else {
                listener.onSessionInactive(this);
            }
        }
    }

    public AdSession getAdSessionImpl() {
        return adSession;
    }

    public void onViewAttached(T view) {
        viewHolder.set(view);
        onViewAttachedHook();
        refreshState();
    }

    public void onViewDetached(T view) {
        // Views other than the tracked one are ignored; the ad event goes out before the view is
        // cleared, while the session can still be active.
        if (isViewTracked(view)) {
            sendAdEvent();
            viewHolder.set(null);
            onViewDetachedHook();
            refreshState();
        }
    }

    public boolean isViewTracked(View view) {
        return viewHolder.contains(view);
    }
}
