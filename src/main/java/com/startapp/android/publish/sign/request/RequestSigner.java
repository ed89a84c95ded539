package com.startapp.android.publish.sign.request;

import com.startapp.android.publish.sign.core.query.QueryBuilder;
import com.startapp.android.publish.sign.core.keys.KeyDeriver;
import com.startapp.android.publish.sign.core.keys.SecretProvider;
import com.startapp.android.publish.sign.core.hash.Signer;
import com.startapp.android.publish.sign.core.model.RequestParams;
import com.startapp.android.publish.sign.core.model.RequestType;

import app.bootstrap.NativeLoader;

import java.util.List;

/**
 * Signs lists of request parts.
 */
public class RequestSigner {

    // Built once when the class loads; the signing path below does not use it.
    private static final QueryBuilder DEFAULT_BUILDER = new KeyDeriver(
            RequestType.DEFAULT.getKeyAlgorithm(), RequestType.DEFAULT.getSignatureAlgorithm())
            .derive(NativeLoader.decode(""));
    private final Signer hasher;
    private final RequestParams params;

    public RequestSigner() {
        final SecretProvider secretProvider = new SecretProvider();
        params = new RequestParams();
        hasher = new Signer(secretProvider, params);
    }

    /**
     * Signs the given parts with the default request type and the current time.
     *
     * @param parts the list of parts to sign.
     * @return the signed string.
     */
    public String sign(List<String> parts) {
        final long time = System.currentTimeMillis();
        return signWith(RequestType.DEFAULT, parts, time);
    }

    String signWith(RequestType type, List<String> parts, long time) {
        final QueryBuilder builder = params.forType(type).withParts(parts);
        return hasher.sign(type, builder, time);
    }
}
