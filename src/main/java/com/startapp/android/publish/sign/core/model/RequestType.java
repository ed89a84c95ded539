/*
 * Kinds of request. The one constant pairs SHA-256, the name passed to MessageDigest for the key,
 * with HmacSHA256, the name passed to Mac for the signature.
 */
package com.startapp.android.publish.sign.core.model;

/**
 * Kinds of signed request, each with its key and signature algorithms.
 */
public enum RequestType {
    DEFAULT("SHA-256", "HmacSHA256");

    private final String keyAlgorithm;
    private final String signatureAlgorithm;

    RequestType(String keyAlgorithm, String signatureAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public String getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }
}
