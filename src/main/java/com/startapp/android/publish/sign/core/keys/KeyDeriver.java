/*
 * Hashes the secret's UTF-8 bytes and wraps the digest as a key inside a QueryBuilder with no
 * parts; Signer reads the key back with getKey.
 */
package com.startapp.android.publish.sign.core.keys;

import com.startapp.android.publish.sign.core.query.QueryBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.spec.SecretKeySpec;

/**
 * Derives a signing key from a secret: the secret's digest by the key algorithm,
 * a key for the signature algorithm.
 */
public class KeyDeriver {

    private final String keyAlgorithm;
    private final String signatureAlgorithm;

    public KeyDeriver(String keyAlgorithm, String signatureAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public QueryBuilder derive(String secret) {
        try {
            // With SHA-256 the key is always 32 bytes, whatever the secret's length.
            final byte[] key = MessageDigest.getInstance(keyAlgorithm)
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            return new QueryBuilder(new SecretKeySpec(key, signatureAlgorithm), null);
        } catch (GeneralSecurityException e) {
            // An unknown digest name surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
