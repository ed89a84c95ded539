/*
 * Base for calls to the server. A subclass hands over a kit, a url, a request factory and a
 * method, and getHttpRequest asks the factory for a request to the resolved url, with query
 * parameters when given. The override is checked on each call, so every request resolves the url
 * afresh.
 */
package io.fabric.sdk.android.services.b;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.network.HttpRequest;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the calls to the server: builds their requests to the url, whose scheme and host the
 * override, when given, takes the place of.
 */
public abstract class a {
    private static final Pattern PROTOCOL_AND_HOST = Pattern.compile("^https?://[^/]*", Pattern.CASE_INSENSITIVE);

    protected final Kit kit;
    private final String protocolAndHostOverride;
    private final String url;
    private final io.fabric.sdk.android.services.network.d requestFactory;
    private final io.fabric.sdk.android.services.network.c method;

    public a(Kit kit, String protocolAndHostOverride, String url,
            io.fabric.sdk.android.services.network.d requestFactory,
            io.fabric.sdk.android.services.network.c method) {
        this.kit = kit;
        this.protocolAndHostOverride = protocolAndHostOverride;
        this.url = url;
        this.requestFactory = requestFactory;
        this.method = method;
    }

    /**
     * The url, its scheme and host replaced by the override when one is given; a url with none
     * gets the override in front.
     */
    protected String getUrl() {
        if (io.fabric.sdk.android.services.common.CommonUtils.c(protocolAndHostOverride)) {
            return url;
        }
        Matcher m = PROTOCOL_AND_HOST.matcher(url);
        return m.find() ? m.replaceFirst(protocolAndHostOverride) : protocolAndHostOverride + url;
    }

    protected HttpRequest getHttpRequest() {
        return getHttpRequest(Collections.<String, String>emptyMap());
    }

    protected HttpRequest getHttpRequest(Map<String, String> queryParams) {
        return requestFactory.a(method, getUrl(), queryParams);
    }
}
