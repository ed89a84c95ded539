/*
 * Holds the process-wide set of root views in one shared instance.
 */
package com.ads.measure.library.core.registry;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ViewRegistry {

    private static final ViewRegistry INSTANCE = new ViewRegistry();

    /**
     * The WeakHashMap backing lets a root view drop out once nothing else holds it, and a view
     * added twice is kept once.
     */
    private final Set<View> rootViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static ViewRegistry getInstance() {
        return INSTANCE;
    }

    public void addView(View rootView) {
        rootViews.add(rootView);
    }

    public List<View> getViews() {
        // Returns a new list, so a caller can iterate it while views are added or collected.
        return new ArrayList<>(rootViews);
    }
}
