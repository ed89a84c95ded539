/*
 * A shared static logger for the kits and a volatile debug flag; i() returns the flag, and
 * volatile makes a change on one thread visible to the others.
 */
package io.fabric.sdk.android;

/**
 * Holds the logger and the debug mode that the kits read.
 */
public class Fabric {
    private static final Logger logger = new Logger();

    /**
     * Debug mode, set by the caller; in it settings are always fetched, never read from the cache.
     */
    public static volatile boolean debuggable;

    public static Logger getLogger() {
        return logger;
    }

    public static boolean i() {
        return debuggable;
    }
}
