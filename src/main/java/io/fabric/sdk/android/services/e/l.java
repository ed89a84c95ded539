/*
 * Fetches a settings JSON object over HTTP for a SettingsRequest. invoke turns the request's
 * fields into query parameters, gets a request from the inherited getHttpRequest, adds headers,
 * and hands it to a(HttpRequest). That method checks the status code and parses the body only for
 * 200 to 203. A non-success status or an unparsable body yields null, while any exception from
 * building or sending the request propagates to the caller after the finally block runs.
 */
package io.fabric.sdk.android.services.e;

import app.bootstrap.NativeLoader;

import io.fabric.sdk.android.services.network.HttpRequest;

import io.fabric.sdk.android.services.settings.SettingsRequest;
import io.fabric.sdk.android.services.settings.SettingsSpiCall;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class l extends io.fabric.sdk.android.services.b.a implements SettingsSpiCall {
    public l(io.fabric.sdk.android.Kit kit, String protocolAndHostOverride, String url,
            io.fabric.sdk.android.services.network.d requestFactory) {
        // Passes network.c.a as the method, so callers that don't pick one get that value.
        this(kit, protocolAndHostOverride, url, requestFactory, io.fabric.sdk.android.services.network.c.a);
    }

    /**
     * Package-private overload that takes the method explicitly; the public constructor funnels
     * into it, and both reach the base constructor unchanged.
     */
    l(io.fabric.sdk.android.Kit kit, String protocolAndHostOverride, String url,
            io.fabric.sdk.android.services.network.d requestFactory,
            io.fabric.sdk.android.services.network.c method) {
        super(kit, protocolAndHostOverride, url, requestFactory, method);
    }

    @Override
    public JSONObject invoke(SettingsRequest settingsRequest) {
        // Starts as null so the finally block can tell whether a request was created; if building
        // the parameters or the request throws, nothing is logged there.
        HttpRequest httpRequest = null;
        try {
            final Map<String, String> queryParams = getQueryParamsFor(settingsRequest);
            httpRequest = getHttpRequest(queryParams);
            // applyHeadersTo returns the request it was given, so the reassignment keeps the same
            // object.
            httpRequest = applyHeadersTo(httpRequest, settingsRequest);
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + getUrl());
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + queryParams);
            // Null here means a non-success status or a body that failed to parse, not a transport
            // error.
            return a(httpRequest);
        } finally {
            // Runs on normal return and on exceptions alike, as long as a request object exists.
            if (httpRequest != null) {
                io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""),
                        NativeLoader.spu("") + httpRequest.b(NativeLoader.spu("")));
            }
        }
    }

    /**
     * Parses the response body when the status code counts as success, otherwise returns null.
     */
    JSONObject a(HttpRequest httpRequest) {
        final int requestStatusCode = httpRequest.b();
        io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + requestStatusCode);
        JSONObject jsonObject = null;
        // For example, 200 leads to parsing the body, while 204 or 404 skips the body and logs an
        // error with the URL.
        if (a(requestStatusCode)) {
            // The body is read only on the success path.
            String body = httpRequest.e();
            jsonObject = getJsonObjectFrom(body);
        } else {
            io.fabric.sdk.android.Fabric.getLogger().e(NativeLoader.spu(""), NativeLoader.spu("") + getUrl());
        }
        return jsonObject;
    }

    /**
     * Status codes 200 to 203 count as success.
     */
    boolean a(int statusCode) {
        return statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED
                || statusCode == HttpURLConnection.HTTP_ACCEPTED || statusCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
    }

    private JSONObject getJsonObjectFrom(String jsonStr) {
        JSONObject jsonObject = null;
        // Catching Exception rather than only JSON errors means any parse failure gives null
        // instead of propagating.
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception e) {
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + getUrl(), e);
            // Logs the raw body that failed to parse.
            io.fabric.sdk.android.Fabric.getLogger().a(NativeLoader.spu(""), NativeLoader.spu("") + jsonStr);
        }
        return jsonObject;
    }

    /**
     * Builds the query parameters; optional values are only added when present.
     */
    private Map<String, String> getQueryParamsFor(SettingsRequest settings) {
        // HashMap iteration order is unspecified, so nothing here fixes the order of the
        // parameters.
        final Map<String, String> params = new HashMap<String, String>();

        // Fields j and i are stored unconditionally, even when null.
        params.put(NativeLoader.spu(""), settings.j);
        params.put(NativeLoader.spu(""), settings.i);
        // The int k is sent as decimal text, e.g. 3 becomes "3".
        params.put(NativeLoader.spu(""), Integer.toString(settings.k));

        if (settings.l != null) {
            params.put(NativeLoader.spu(""), settings.l);
        }

        final String apk = settings.h;
        // h is added only when CommonUtils.c returns false for it.
        if (!io.fabric.sdk.android.services.common.CommonUtils.c(apk)) {
            params.put(NativeLoader.spu(""), apk);
        }

        return params;
    }

    /**
     * Adds the request headers.
     */
    private HttpRequest applyHeadersTo(HttpRequest request, SettingsRequest settings) {
        // Ten headers are offered. Two take fixed strings, one takes the kit version, and seven
        // take fields a to g. A null value produces no header at all rather than an empty one.
        applyNonNullHeader(request, NativeLoader.spu(""), settings.a);
        applyNonNullHeader(request, NativeLoader.spu(""), NativeLoader.spu(""));
        // kit is the field inherited from the base class.
        applyNonNullHeader(request, NativeLoader.spu(""), this.kit.getVersion());
        applyNonNullHeader(request, NativeLoader.spu(""), NativeLoader.spu(""));
        applyNonNullHeader(request, NativeLoader.spu(""), settings.b);
        applyNonNullHeader(request, NativeLoader.spu(""), settings.c);
        applyNonNullHeader(request, NativeLoader.spu(""), settings.d);
        applyNonNullHeader(request, NativeLoader.spu(""), settings.e);
        applyNonNullHeader(request, NativeLoader.spu(""), settings.f);
        applyNonNullHeader(request, NativeLoader.spu(""), settings.g);

        return request;
    }

    /**
     * Sets the header only when the value is not null.
     */
    private void applyNonNullHeader(HttpRequest request, String key, String value) {
        if (value != null) {
            request.a(key, value);
        }
    }

}
