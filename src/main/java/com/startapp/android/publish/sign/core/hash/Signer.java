/*
 * Produces a Base64 signature for a request. KeyDeriver turns the secret into a key, a Mac of the
 * type's algorithm is set up with that key, and it runs over the query text built with the given
 * time.
 */
package com.startapp.android.publish.sign.core.hash;

import android.util.Base64;

import com.startapp.android.publish.sign.core.keys.KeyDeriver;
import com.startapp.android.publish.sign.core.keys.SecretProvider;
import com.startapp.android.publish.sign.core.model.RequestParams;
import com.startapp.android.publish.sign.core.model.RequestType;
import com.startapp.android.publish.sign.core.query.QueryBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Signs a request's query with a MAC keyed from the secret, by the request type's algorithms.
 */
public class Signer {

    private final SecretProvider secretProvider;

    public Signer(SecretProvider secretProvider, RequestParams params) {
        this.secretProvider = secretProvider;
    }

    public String sign(RequestType type, QueryBuilder builder, long time) {
        // A new key is derived on every call, and only the key is taken from the builder it comes
        // in.
        final QueryBuilder keyed = new KeyDeriver(type.getKeyAlgorithm(), type.getSignatureAlgorithm())
                .derive(secretProvider.getSecret());
        try {
            final Mac mac = Mac.getInstance(type.getSignatureAlgorithm());
            mac.init(keyed.getKey());
            // The signed text is builder.build(time) as UTF-8, so the same parts in the same order
            // with the same time always give the same signature.
            final byte[] signature = mac.doFinal(builder.build(time).getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // An unknown algorithm or an unfit key surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
