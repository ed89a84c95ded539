/*
 * Checks that RequestSigner output is the same for fixed parts and time, changes with any part,
 * the time, part boundaries or order, and has the Base64 length of a 32-byte digest.
 */
package com.startapp.android.publish.sign.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.startapp.android.publish.sign.core.model.RequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    private final RequestSigner signer = new RequestSigner();

    /**
     * Fixing the time and request type lets two calls be compared for equality.
     */
    private String sign(long time, String... parts) {
        return signer.signWith(RequestType.DEFAULT, Arrays.asList(parts), time);
    }

    @Test
    public void signsPartsAndTime() {
        final String signature = sign(1000L, "a", "b");
        assertEquals(signature, sign(1000L, "a", "b"));
        assertNotEquals(signature, sign(1000L, "a", "c"));
        assertNotEquals(signature, sign(1001L, "a", "b"));
        // a 32-byte HMAC-SHA256 in Base64
        assertTrue(signature.matches("[A-Za-z0-9+/]{43}="));
        assertTrue(signer.sign(Arrays.asList("a", "b")).matches("[A-Za-z0-9+/]{43}="));
    }

    @Test
    public void partBoundariesAndOrderCount() {
        final String signature = sign(1L, "a", "b");
        assertNotEquals(signature, sign(1L, "a&b"));
        assertNotEquals(signature, sign(1L, "ab"));
        assertNotEquals(signature, sign(1L, "b", "a"));
    }
}
