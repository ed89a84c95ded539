/*
 * Hands out one shared ViewNodeHelper that reads a view's on-screen rectangle and its direct
 * children. The same helper object serves every node at every depth, and its fillMaxSize leaves
 * the JSON unchanged.
 */
package com.a.a.a.a.view;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.a.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ViewSource {

    private static final ViewSource INSTANCE = new ViewSource();

    private final ViewNodeHelper nodeHelper = new ViewNodeHelper() {

        @Override
        public JSONObject getRect(View view) {
            // getLocationOnScreen fills x at index 0 and y at index 1, so the rectangle is in
            // screen coordinates, not relative to the parent.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return JsonUtils.createRectJson(location[0], location[1], view.getWidth(), view.getHeight());
        }

        @Override
        public List<View> getChildViews(View view) {
            List<View> children = new ArrayList<>();
            // A plain View that is not a ViewGroup gets an empty list, never null.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    children.add(group.getChildAt(i));
                }
            }
            return children;
        }

        @Override
        public ViewNodeHelper getChildNode(View view) {
            return this;
        }

        @Override
        public void fillMaxSize(View root, JSONObject json) {
        }
    };

    public static ViewSource getInstance() {
        return INSTANCE;
    }

    public ViewNodeHelper getNodeHelper() {
        return nodeHelper;
    }
}
