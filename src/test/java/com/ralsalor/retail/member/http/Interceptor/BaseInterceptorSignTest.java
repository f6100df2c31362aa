/*
 * Pins the signature that BaseInterceptor.sign gives for two parameter maps and secrets to fixed
 * hex digests.
 */
package com.ralsalor.retail.member.http.Interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseInterceptorSignTest {

    @Test
    public void signIsMd5OfSortedPairsAndSecretSkippingSignAndNulls() {
        // The map holds a sign entry and a null value, and HashMap iteration order is unspecified,
        // so the digest must not depend on insertion order.
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("sign", "old");
        params.put("c", null);
        assertEquals("eeea66646d470dbae0de9ce4ec24cc4f", new BaseInterceptor().sign(params, "S"));

        // The second map holds a non-ASCII value, so this digest also fixes how such text is
        // encoded before hashing.
        Map<String, String> chinese = new HashMap<>();
        chinese.put("timestamp", "1700000000");
        chinese.put("method", "会员.list");
        assertEquals("49ea88117116a5745cfa94917e7f7c60", new BaseInterceptor().sign(chinese, "K"));
    }
}
