/*
 * A source of the current time in milliseconds; s supplies it from the system clock.
 */
package io.fabric.sdk.android.services.common;

public interface CurrentTimeProvider {

    long getCurrentTimeMillis();
}
