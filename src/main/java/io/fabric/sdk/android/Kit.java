/*
 * An immutable bundle of a context, a path and a version string; FileStoreImpl, for one, reads it
 * and refuses a kit whose context is null.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * A kit: its context, path and version, given by its creator.
 */
public class Kit {
    private final Context context;
    private final String path;
    private final String version;

    public Kit(Context context, String path, String version) {
        this.context = context;
        this.path = path;
        this.version = version;
    }

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    public String getVersion() {
        return version;
    }
}
