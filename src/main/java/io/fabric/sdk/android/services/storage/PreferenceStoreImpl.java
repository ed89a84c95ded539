/*
 * Opens one private SharedPreferences file when built and serves every call from it: callers read
 * through getPreferences, change values on an editor from edit, then pass that editor to save.
 */
package io.fabric.sdk.android.services.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Kit;

public class PreferenceStoreImpl implements PreferenceStore {
    private final Context context;
    private final String preferenceName;
    private final SharedPreferences sharedPreferences;

    public PreferenceStoreImpl(Context context, String preferenceName) {
        if (context == null) {
            throw new IllegalStateException(NativeLoader.decode(""));
        }
        this.context = context;
        this.preferenceName = preferenceName;
        this.sharedPreferences = this.context.getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE);
    }
    
    @Deprecated
    public PreferenceStoreImpl(Kit kit) {
        // The kit's class name becomes the file name, so stores made from kits of one class share
        // a file.
        this(kit.getContext(), kit.getClass().getName());
    }

    @Override
    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean save(SharedPreferences.Editor editor) {
        // apply queues the write and reports nothing, so true only means queued; commit returns
        // the write's outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
            return true;
        } else {
            return editor.commit();
        }
    }
}
