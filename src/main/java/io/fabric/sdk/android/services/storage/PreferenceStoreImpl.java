package io.fabric.sdk.android.services.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.Kit;

public class PreferenceStoreImpl implements PreferenceStore {
    private final Context c;
    private final String b;
    private final SharedPreferences a;

    public PreferenceStoreImpl(Context context, String preferenceName) {
        if (context == null) {
            throw new IllegalStateException(NativeLoader.decode(""));
        }
        this.c = context;
        this.b = preferenceName;
        this.a = this.c.getSharedPreferences(this.b, 0);
    }
    
    @Deprecated
    public PreferenceStoreImpl(Kit kit) {
        this(kit.getContext(), kit.getClass().getName());
    }

    @Override
    public SharedPreferences getPreferences() {
        return a;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return a.edit();
    }

    @Override
    @TargetApi(9)
    public boolean save(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
            return true;
        } else {
            return editor.commit();
        }
    }
}
