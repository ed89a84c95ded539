/*
 * Tracks whether freshly collected views differ from a stored layout snapshot. Once changed is
 * true, each compare step leaves it true and both lookup helpers return null, so the first
 * difference short-circuits the rest of a walk.
 */
package com.a.a.a.a.util;

import android.view.View;

import app.bootstrap.NativeLoader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiffState {
    private boolean changed;
    private JSONObject snapshot;

    public boolean isChanged() {
        return changed;
    }

    public JSONObject getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(JSONObject snapshot) {
        this.snapshot = snapshot;
    }

    public void updateChanged() {
        // With no stored snapshot, everything counts as changed.
        changed = snapshot == null;
    }

    public void reset() {
        snapshot = null;
        changed = false;
    }

    public JSONArray getChildArray(JSONObject snapshot) {
        return !changed && snapshot != null ? snapshot.optJSONArray(NativeLoader.spu("")) : null;
    }

    public JSONObject getItemAt(JSONArray source, int index) {
        return !changed && source != null && index < source.length() ? source.optJSONObject(index) : null;
    }

    public void checkCount(List<View> views, JSONArray source) {
        if (!changed) {
            // A null list or array counts as size zero, so null views against an empty array
            // match.
            int length = source != null ? source.length() : 0;
            changed = (views != null ? views.size() : 0) != length;
        }
    }

    public void compareObjects(JSONObject target, JSONObject another) {
        if (!changed) {
            // A missing counterpart counts as a change; otherwise isSameLayout decides.
            changed = another == null || !JsonUtils.isSameLayout(target, another);
        }
    }
}
