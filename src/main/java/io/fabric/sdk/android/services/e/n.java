package io.fabric.sdk.android.services.e;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.bootstrap.NativeLoader;

/**
 * A simple class describing an icon resource and its size.
 */
public class n {
    /**
     * Icon identifier
     */
    public final String a;
    /**
     * Icon Android resource ID
     */
    public final int b;

    /**
     * Icon width
     */
    public final int c_3;

    /**
     * Icon height
     */
    public final int d;

    public n(String identifier, int resourceId, int width, int height) {
        this.a = identifier;
        this.b = resourceId;
        this.c_3 = width;
        this.d = height;
    }

    /**
     * Reads the bounds of the icon resource without decoding it; returns null for a null
     * identifier or when reading fails.
     */
    public static n a(Context context, String hash) {
        if (hash != null) {
            try {
                int iconId = io.fabric.sdk.android.services.common.CommonUtils.l(context);
                io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + iconId);

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), iconId, options);

                return new n(hash, iconId, options.outWidth, options.outHeight);
            } catch (Exception e) {
                io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu(""), e);
            }
        }
        return null;
    }

}
