/*
 * Walks a view tree: a view's rectangle as JSON, its children, the helper for a child, and the
 * root's maximum size.
 */
package com.a.a.a.a.view;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

public interface ViewNodeHelper {

    JSONObject getRect(View view);

    List<View> getChildViews(View view);

    ViewNodeHelper getChildNode(View view);

    void fillMaxSize(View root, JSONObject json);
}
