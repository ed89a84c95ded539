/*
 * Holds one view weakly, so tracking it never keeps it alive.
 */
package com.ads.measurement.library.core.tracker;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewTracker<T extends View> {

    private WeakReference<T> reference;

    public ViewTracker(T view) {
        set(view);
    }

    public T get() {
        return reference.get();
    }

    public void set(T view) {
        reference = new WeakReference<>(view);
    }

    public boolean isEmpty() {
        return get() == null;
    }

    public boolean contains(View view) {
        // Compares by identity, not equals; a null argument never matches, even after the tracked
        // view is collected.
        return view != null && view == get();
    }
}
