/*
 * Gives every request type a QueryBuilder with no key and no parts.
 */
package com.startapp.android.publish.sign.core.model;

import com.startapp.android.publish.sign.core.query.QueryBuilder;

/**
 * Gives the query builder that a request of a given type starts from.
 */
public class RequestParams {

    public QueryBuilder forType(RequestType type) {
        return new QueryBuilder(null, null);
    }
}
