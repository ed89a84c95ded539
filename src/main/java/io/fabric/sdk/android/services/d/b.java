package io.fabric.sdk.android.services.d;

import android.content.Context;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.h;

import java.io.File;

public class b implements a {

    private final Context a;
    private final String b;
    private final String c_3;

    public b(h kit) {
        if (kit.getContext() == null) {
            throw new IllegalStateException(NativeLoader.decode(""));
        }
        this.a = kit.getContext();
        this.b = kit.getPath();
        this.c_3 = NativeLoader.decode("") + a.getPackageName();
    }

    @Override
    public File a() {
        return a(a.getFilesDir());
    }

    // Returns the directory, creating it when missing, or null if it is null or can't be created.
    File a(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    io.fabric.sdk.android.c.h()
                            .d(NativeLoader.decode(""), NativeLoader.decode(""));
                    dir = null;
                }
            }
        } else {
            io.fabric.sdk.android.c.h().a(NativeLoader.decode(""), NativeLoader.decode(""));
            dir = null;
        }
        return dir;
    }

}
