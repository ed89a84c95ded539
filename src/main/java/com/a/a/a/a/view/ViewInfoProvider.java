/*
 * Supplies view-tree information for layout records while ignoring the view passed in. Every
 * rectangle is all zeros, children come from the shared view registry, and the child helper is
 * whatever the view source singleton holds. fillMaxSize derives a bounding size from a record's
 * array of child rectangles.
 */
package com.a.a.a.a.view;

import android.view.View;

import app.bootstrap.NativeLoader;

import com.ads.measure.library.core.registry.ViewRegistry;
import com.a.a.a.a.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewInfoProvider implements ViewNodeHelper {

    @Override
    public JSONObject getRect(View view) {
        return JsonUtils.createRectJson(0, 0, 0, 0);
    }

    @Override
    public List<View> getChildViews(View view) {
        return ViewRegistry.getInstance().getViews();
    }

    @Override
    public ViewNodeHelper getChildNode(View view) {
        return ViewSource.getInstance().getNodeHelper();
    }

    @Override
    public void fillMaxSize(View root, JSONObject json) {
        JSONArray rects = json.optJSONArray(NativeLoader.spu(""));
        // Without the array, json is left unchanged.
        if (rects != null) {
            // Both start at zero, so children at negative positions never push the result below
            // zero.
            int maxHeight = 0;
            int maxWidth = 0;
            int count = rects.length();
            for (int i = 0; i < count; i++) {
                JSONObject rect = rects.optJSONObject(i);
                if (rect != null) {
                    int x = rect.optInt(NativeLoader.spu(""));
                    int y = rect.optInt(NativeLoader.spu(""));
                    int width = rect.optInt(NativeLoader.spu(""));
                    int height = rect.optInt(NativeLoader.spu(""));
                    // optInt truncates fractional values; for example rects at x 10 width 90 and x
                    // 50 width 20 give a width of 100.
                    maxWidth = Math.max(maxWidth, x + width);
                    maxHeight = Math.max(maxHeight, y + height);
                }
            }
            try {
                json.put(NativeLoader.spu(""), maxWidth);
                json.put(NativeLoader.spu(""), maxHeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
