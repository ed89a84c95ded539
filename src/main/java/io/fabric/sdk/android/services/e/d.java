package io.fabric.sdk.android.services.e;

import java.util.Collection;

/**
 * The app's data that an upload sends, given by its creator: {@code a} goes as a header, {@code b} to
 * {@code i} as parts ({@code e} only when given), {@code j} is the icon and {@code k} the kits.
 */
public class d {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final int g;
    public final String h;
    public final String i;
    public final n j;
    public final Collection<io.fabric.sdk.android.j> k;

    public d(String a, String b, String c, String d, String e, String f, int g, String h, String i, n j,
            Collection<io.fabric.sdk.android.j> k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
