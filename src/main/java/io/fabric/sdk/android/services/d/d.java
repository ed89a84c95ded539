package io.fabric.sdk.android.services.d;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.h;

public class d implements c {
    private final Context c;
    private final String b;
    private final SharedPreferences a;

    public d(Context context, String preferenceName) {
        if (context == null) {
            throw new IllegalStateException(NativeLoader.decode(""));
        }
        this.c = context;
        this.b = preferenceName;
        this.a = this.c.getSharedPreferences(this.b, 0);
    }
    
    @Deprecated
    public d(h kit) {
        this(kit.getContext(), kit.getClass().getName());
    }

    @Override
    public SharedPreferences a() {
        return a;
    }

    @Override
    public SharedPreferences.Editor b() {
        return a.edit();
    }

    @Override
    @TargetApi(9)
    public boolean a(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
            return true;
        } else {
            return editor.commit();
        }
    }
}
