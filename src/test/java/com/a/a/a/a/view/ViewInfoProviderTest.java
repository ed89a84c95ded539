/*
 * Exercises the view tree helpers and layout comparison under Robolectric: ViewInfoProvider lists
 * root views and hands out a ViewNodeHelper for children, while JsonUtils and DiffState decide
 * whether two layout snapshots differ.
 */
package com.a.a.a.a.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import app.bootstrap.NativeLoader;

import com.a.a.a.a.session.SessionHolder;
import com.a.a.a.a.util.DiffState;
import com.a.a.a.a.util.JsonUtils;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewInfoProviderTest {

    /**
     * Every JSON name in these tests is this one key, so each object holds a single value and a
     * later put replaces an earlier one.
     */
    private final String key = NativeLoader.spu("");

    @Test
    public void geometry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SessionHolder<View>() { }.attachView(new View(activity), activity);
        ViewInfoProvider root = new ViewInfoProvider();
        // Asked with a null parent, the provider must list the root view of the activity whose
        // view the holder just attached.
        assertTrue(root.getChildViews(null).contains(activity.getWindow().getDecorView().getRootView()));

        JSONObject screen = new JSONObject().put(key, new JSONArray()
                .put(new JSONObject().put(key, 3)).put(new JSONObject().put(key, 5)));
        root.fillMaxSize(null, screen);
        // The test pins only the number fillMaxSize leaves under the shared key for an array
        // holding 3 and 5.
        assertEquals(10, screen.getInt(key));

        ViewNodeHelper helper = root.getChildNode(null);
        FrameLayout group = new FrameLayout(activity);
        View child = new View(activity);
        group.addView(child);
        group.layout(0, 0, 40, 30);
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The 30 pixels of layout come back divided by the screen density: 30 at density 1, 15 at
        // density 2.
        assertEquals(30 / density, helper.getRect(group).getDouble(key), 1e-6);
        assertEquals(Collections.singletonList(child), helper.getChildViews(group));
        assertTrue(helper.getChildViews(child).isEmpty());
    }

    @Test
    public void layoutComparison() throws Exception {
        JSONObject one = new JSONObject().put(key, 1);
        JSONObject two = new JSONObject().put(key, 2);
        assertTrue(JsonUtils.isSameLayout(one, new JSONObject().put(key, 1)));
        assertFalse(JsonUtils.isSameLayout(one, two));

        DiffState diff = new DiffState();
        diff.checkCount(Arrays.asList(new View[2]), new JSONArray().put(1).put(2));
        diff.compareObjects(one, new JSONObject().put(key, 1));
        assertFalse(diff.isChanged());
        diff.checkCount(Arrays.asList(new View[2]), new JSONArray().put(1));
        // A count of 2 views against 1 array entry marks the state changed, and reset clears it so
        // the next check stands alone.
        assertTrue(diff.isChanged());
        diff.reset();
        diff.compareObjects(one, two);
        assertTrue(diff.isChanged());
    }
}
