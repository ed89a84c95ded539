/*
 * Gets the kit's folder from the context's files directory and creates it when it is missing. The
 * path and c_3 are fixed at construction.
 */
package io.fabric.sdk.android.services.storage;

import android.content.Context;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Kit;

import java.io.File;

public class FileStoreImpl implements FileStore {

    private final Context context;
    private final String path;
    private final String c_3;

    public FileStoreImpl(Kit kit) {
        // Construction fails at once on a kit with no context, so a() can use the context without
        // checks.
        if (kit.getContext() == null) {
            throw new IllegalStateException(NativeLoader.decode(""));
        }
        this.context = kit.getContext();
        this.path = kit.getPath();
        this.c_3 = NativeLoader.decode("") + context.getPackageName();
    }

    @Override
    public File a() {
        return a(context.getFilesDir());
    }

    // Returns the directory, creating it when missing, or null if it is null or can't be created.
    File a(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                // A failed mkdirs is logged as a warning and gives null rather than throwing.
                if (!dir.mkdirs()) {
                    io.fabric.sdk.android.Fabric.getLogger()
                            .d(NativeLoader.decode(""), NativeLoader.decode(""));
                    dir = null;
                }
            }
        } else {
            // A null directory is logged only at debug level.
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode(""));
            dir = null;
        }
        return dir;
    }

}
