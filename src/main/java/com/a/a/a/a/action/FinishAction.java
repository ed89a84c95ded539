/*
 * Ends a session through the shared holder base. It requires a held session and refuses one whose
 * isReady is true, then notifies the listener before calling the session's onSessionResumed.
 */
package com.a.a.a.a.action;

import com.a.a.a.a.base.BaseHolder;
import com.a.a.a.a.session.internal.WebAdSession;
import com.ads.measure.library.core.session.internal.listener.AdSessionListener;

import app.bootstrap.NativeLoader;

public class FinishAction extends BaseHolder implements Finishable {

    public FinishAction(WebAdSession node, AdSessionListener tracker) {
        super(node, tracker);
    }

    @Override
    public void finish() {
        checkNode();
        // A ready session makes finish throw before either callback runs.
        if (getNode().isReady()) {
            throw new IllegalStateException(NativeLoader.spu(""));
        }
        getTracker().notifyFinished();
        getNode().onSessionResumed();
    }
}
