/*
 * Holds a session and its listener for subclasses, which read them through the protected getters
 * and call checkNode before using the session; after reset clears both fields, checkNode throws.
 */
package com.a.a.a.a.base;

import com.a.a.a.a.session.internal.WebAdSession;
import com.ads.measure.library.core.session.internal.listener.AdSessionListener;

import app.bootstrap.NativeLoader;

public abstract class BaseHolder {

    private WebAdSession node;
    private AdSessionListener tracker;

    public BaseHolder(WebAdSession node, AdSessionListener tracker) {
        this.node = node;
        this.tracker = tracker;
    }

    public void reset() {
        node = null;
        tracker = null;
    }

    protected WebAdSession getNode() {
        return node;
    }

    protected AdSessionListener getTracker() {
        return tracker;
    }

    /**
     * Only the session is checked, so a null listener passes here.
     */
    protected void checkNode() {
        if (node == null) {
            throw new IllegalStateException(NativeLoader.spu(""));
        }
    }
}
