package io.fabric.sdk.android.services.network;

import java.util.Map;

/**
 * Makes the requests: the method, the url and its query values.
 */
public class d {

    public HttpRequest a(c method, String url, Map<String, String> queryParams) {
        return new HttpRequest(HttpRequest.append(url, queryParams), method.method);
    }
}
