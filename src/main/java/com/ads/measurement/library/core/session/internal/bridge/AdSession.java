/*
 * Builds JavaScript call text and runs it in the bound WebView. Until a WebView is bound, and
 * after close, every call is dropped without error. bindWebView and close both call the callback,
 * so setCallback must come first.
 */
package com.ads.measurement.library.core.session.internal.bridge;

import android.webkit.WebView;

import com.a.a.a.a.session.internal.SessionContext;
import com.ads.measure.library.core.session.internal.listener.AdSessionListener;

import app.bootstrap.hlprx;

import org.json.JSONObject;

/**
 * Bridge to the measurement script in the ad's WebView.
 */
public class AdSession implements AdSessionListener {

    public interface SessionCallback {
        void updateState();
    }

    private final SessionContext sessionContext;
    private SessionCallback callback;
    private WebView webView;

    public AdSession(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public void setCallback(SessionCallback callback) {
        this.callback = callback;
    }

    public void bindWebView(WebView view) {
        webView = view;
        // The context goes out as JSON right after binding, before the callback hears of the state
        // change.
        call(hlprx.spu(""), sessionContext.toJson());
        callback.updateState();
    }

    public boolean isAvailable() {
        return webView != null;
    }

    public void send(String event) {
        // JSONObject.quote wraps the text in double quotes and escapes it, so the script receives
        // it as one string literal.
        call(hlprx.spu(""), JSONObject.quote(event));
    }

    public void sendState(String state) {
        call(hlprx.spu(""), JSONObject.quote(state));
    }

    @Override
    public void publishEvent(String eventType, JSONObject data) {
        call(hlprx.spu(""), JSONObject.quote(eventType), data);
    }

    @Override
    public void notifyFinished() {
        call(hlprx.spu(""));
    }

    public void close() {
        notifyFinished();
        // The finish notice is sent before the WebView is cleared; in the other order, call()
        // would drop it.
        webView = null;
        callback.updateState();
    }

    private void call(String function, Object... args) {
        if (webView == null) {
            return;
        }
        // Each argument's toString is joined by commas. Example: a function name fn with arguments
        // "x" and {} gives fn("x",{}).
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            script.append(i > 0 ? "," : "").append(args[i]);
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }
}
