/*
 * Renames the library's header, part, code, body and method calls to short names; the setters
 * return this, so calls chain.
 */
package io.fabric.sdk.android.services.network;

import java.io.InputStream;

/**
 * An HTTP request, handed on to com.github.kevinsawicki:http-request under the names its callers use.
 */
public class HttpRequest extends com.github.kevinsawicki.http.HttpRequest {

    public HttpRequest(CharSequence url, String method) {
        super(url, method);
    }

    /**
     * Sets a request header; one without a name is not a header in HTTP, so it is not sent.
     */
    public HttpRequest a(String name, String value) {
        // An empty name is skipped; the name must not be null, since length() is called on it.
        if (name.length() > 0) {
            header(name, value);
        }
        return this;
    }

    /**
     * Number values, String values and streamed files all go in as multipart form parts.
     */
    public HttpRequest a(String name, Number value) {
        part(name, value);
        return this;
    }

    public HttpRequest a(String name, String filename, String contentType, InputStream part) {
        part(name, filename, contentType, part);
        return this;
    }

    public HttpRequest e(String name, String value) {
        part(name, value);
        return this;
    }

    public int b() {
        return code();
    }

    public String b(String name) {
        return header(name);
    }

    public String e() {
        return body();
    }

    public String p() {
        return method();
    }
}
