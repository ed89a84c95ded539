/*
 * An immutable holder of a key and a list of strings. withParts swaps the parts but keeps the key,
 * and build joins the parts into the text that is signed.
 */
package com.startapp.android.publish.sign.core.query;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Holds a signing key and/or the parts of a request, and builds the query that is signed.
 */
public class QueryBuilder {

    private final SecretKey key;
    private final List<String> parts;

    public QueryBuilder(SecretKey key, List<String> parts) {
        this.key = key;
        // Null parts become an empty list, so build then returns just the time.
        this.parts = parts == null ? Collections.<String>emptyList() : parts;
    }

    public QueryBuilder withParts(List<String> parts) {
        return new QueryBuilder(key, parts);
    }

    public SecretKey getKey() {
        return key;
    }

    /** The parts, each encoded so that no part runs into the next, then the time. */
    public String build(long time) {
        final StringBuilder query = new StringBuilder();
        for (String part : parts) {
            // Uri.encode escapes '&', so one part can't read as two. Example: parts "a&b" and "c"
            // with time 5 give a%26b&c&5.
            query.append(Uri.encode(part)).append('&');
        }
        return query.append(time).toString();
    }
}
