/*
 * Sends one upload request built from a d parameter object. The inherited request first goes
 * through a(HttpRequest, d), which chains a value from the parameters and the kit version. It then
 * goes through b(HttpRequest, d), which chains the remaining fields, an optional raw resource
 * stream and per-attribute pairs. The status code and related values are logged, and success is
 * judged from the code alone.
 */
package io.fabric.sdk.android.services.e;

import android.content.res.Resources;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.services.network.HttpRequest;

import java.io.InputStream;
import java.util.Locale;

abstract class a extends io.fabric.sdk.android.services.b.a {

    public a(io.fabric.sdk.android.Kit kit, String protocolAndHostOverride, String url, io.fabric.sdk.android.services.network.d requestFactory, io.fabric.sdk.android.services.network.c method) {
        super(kit, protocolAndHostOverride, url, requestFactory, method);
    }

    /**
     * Returns true only when r.a maps the response status code to zero; any other result gives
     * false, with no exception raised here.
     */
    public boolean a(d uploadParams) {
        HttpRequest multipart = b(a(getHttpRequest(), uploadParams), uploadParams);
        io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode("") + getUrl());
        // Field j is optional, so its details are logged only when it is present.
        if (uploadParams.j != null) {
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode("") + uploadParams.j.a);
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode("") + uploadParams.j.c_3 + NativeLoader.decode("") + uploadParams.j.d);
        }
        int statusCode = multipart.b();
        String str = NativeLoader.decode("").equals(multipart.p()) ? NativeLoader.decode("") : NativeLoader.decode("");
        io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), str + NativeLoader.decode("") + multipart.b(NativeLoader.decode("")));
        io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.decode(""), NativeLoader.decode("") + statusCode);
        return io.fabric.sdk.android.services.b.r.a(statusCode) == 0;
    }

    private HttpRequest a(HttpRequest request, d uploadParams) {
        return request.a(NativeLoader.decode(""), uploadParams.a).a(NativeLoader.decode(""), NativeLoader.decode("")).a(NativeLoader.decode(""), kit.getVersion());
    }

    private HttpRequest b(HttpRequest request, d uploadParams) {
        request = request.e(NativeLoader.decode(""), uploadParams.b).e(NativeLoader.decode(""), uploadParams.f).e(NativeLoader.decode(""), uploadParams.c).e(NativeLoader.decode(""), uploadParams.d).a(NativeLoader.decode(""), uploadParams.g).e(NativeLoader.decode(""), uploadParams.h).e(NativeLoader.decode(""), uploadParams.i);
        // Field e is chained only when CommonUtils.c returns false for it, so otherwise the
        // request carries no entry for it.
        if (!io.fabric.sdk.android.services.common.CommonUtils.c(uploadParams.e)) {
            request.e(NativeLoader.decode(""), uploadParams.e);
        }
        InputStream openRawResource;
        // A missing resource id is logged, and the request still goes out without the stream. The
        // finally block runs closeOrLog even when openRawResource threw, and the stream variable
        // is then still null.
        if (uploadParams.j != null) {
            openRawResource = null;
            try {
                openRawResource = kit.getContext().getResources().openRawResource(uploadParams.j.b);
                request.e(NativeLoader.decode(""), uploadParams.j.a).a(NativeLoader.decode(""), NativeLoader.decode(""), NativeLoader.decode(""), openRawResource).a(NativeLoader.decode(""), uploadParams.j.c_3).a(NativeLoader.decode(""), uploadParams.j.d);
            } catch (Resources.NotFoundException e) {
                io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.decode(""), NativeLoader.decode("") + uploadParams.j.b, e);
            } finally {
                io.fabric.sdk.android.services.common.CommonUtils.closeOrLog(openRawResource, NativeLoader.decode(""));
            }
        }
        // A null k list adds nothing. Each attribute adds two pairs: its b() value under the name
        // from a(attribute), and its c() value under the name from b(attribute).
        if (uploadParams.k != null) {
            for (io.fabric.sdk.android.j attribute : uploadParams.k) {
                request.e(a(attribute), attribute.b());
                request.e(b(attribute), attribute.c());
            }
        }
        return request;
    }

    /**
     * Locale.US keeps the formatted name the same whatever the device locale is.
     */
    String a(io.fabric.sdk.android.j attribute) {
        return String.format(Locale.US, NativeLoader.decode(""), attribute.a());
    }

    String b(io.fabric.sdk.android.j attribute) {
        return String.format(Locale.US, NativeLoader.decode(""), attribute.a());
    }
}
