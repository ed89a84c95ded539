/*
 * Keeps a list of views registered as friendly obstructions; contains() matches by equals, and
 * views added twice stay listed twice.
 */
package com.a.a.a.a.session.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ObstructionRegistry {

    private final List<View> obstructions = new ArrayList<>();

    public void addFriendlyObstruction(View view) {
        obstructions.add(view);
    }

    public boolean contains(View view) {
        return obstructions.contains(view);
    }
}
