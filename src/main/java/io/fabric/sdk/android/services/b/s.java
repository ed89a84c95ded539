/*
 * Supplies CurrentTimeProvider from System.currentTimeMillis, which is wall-clock time in
 * milliseconds since the epoch.
 */
package io.fabric.sdk.android.services.b;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;

/**
 * The system clock.
 */
public class s implements CurrentTimeProvider {

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
