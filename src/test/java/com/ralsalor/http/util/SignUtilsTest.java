/*
 * Checks the request-signing helpers by rebuilding the expected MD5 from a hand-made plain text
 * and comparing it with what SignUtils returns. The server sign and the boss API sign are tied
 * together: the boss API result must equal the server sign over the same parameters once the entry
 * keyed by the secret is gone. The gateway sign is checked on its own rules for empty, null and
 * sign entries. Each test builds fresh maps, so no state is shared between tests.
 */
package com.ralsalor.http.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralsalor.http.exception.SignException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Passing signum 1 makes BigInteger read the digest as positive, and %032x pads it back to
        // 32 hex digits when the digest starts with zero bytes.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static Map<String, String> systemParams() {
        Map<String, String> params = new HashMap<>();
        String[] keys = {"format", "appKey", "s_os", "s_osv", "s_apv", "s_net", "s_sc", "s_br", "s_eid", "s_did"};
        for (String key : keys) {
            // Each of the ten system keys gets a distinct value, so a missing one changes the
            // result or the message.
            params.put(key, key + "-value");
        }
        return params;
    }

    @Test
    public void serverSignsSortedNonEmptyBusinessParamsWithSecretAppended() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        params.put("sign", "old");
        params.put("method", "m");
        params.put("appKey", "k");
        params.put("v", "1.0");
        params.put("format", "json");
        params.put("timestamp", "123");
        params.put("中", "文");

        String sign = SignUtils.server("SECRET", params);

        // Only a and b and 中 survive: the empty value, sign and the system keys method, appKey, v,
        // format and timestamp are left out. Keys sort with 中 after the ASCII letters, giving
        // a1b2中文 followed by the secret. The result is lowercased because the test does not rely
        // on the case server returns.
        assertEquals(md5("a1b2中文SECRET"), sign.toLowerCase());
    }

    @Test
    public void gatewaySignKeepsEmptyValuesSkipsSignAndIsLowerCase() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("method", "com.x.IService.call");
        params.put("b", "");
        params.put("a", "1");
        params.put("sign", "stale");
        params.put("nothing", null);

        String sign = SignUtils.signGateWay(params, "GW");

        // The empty b is kept as key b with no value, the null entry and sign are dropped, and
        // method takes part in the sort: a1, b, methodcom.x.IService.call, then GW. No toLowerCase
        // is applied here, so the method's own output must already be lowercase.
        assertEquals(md5("a1bmethodcom.x.IService.callGW"), sign);
    }

    @Test
    public void bossApiSignNeedsEverySystemParam() {
        for (String missing : systemParams().keySet()) {
            Map<String, String> params = systemParams();
            params.remove(missing);
            // Each of the ten keys is removed in turn from a fresh copy, and the exception message
            // must name the missing one.
            SignException e = assertThrows(SignException.class, () -> SignUtils.signBossApi("SECRET", params));
            assertTrue(e.getMessage().contains(missing));
        }
    }

    @Test
    public void bossApiSignDropsAnEntryKeyedBySecretAndSignsTheRest() {
        Map<String, String> params = systemParams();
        params.put("shop_id", "42");
        Map<String, String> expected = new HashMap<>(params);
        // The entry whose key equals the secret is added only after the copy, so expected never
        // holds it.
        params.put("SECRET", "leak");

        String sign = SignUtils.signBossApi("SECRET", params);

        // signBossApi removes that entry from the caller's own map, not from a copy.
        assertFalse(params.containsKey("SECRET"));
        assertEquals(SignUtils.server("SECRET", expected), sign);
        // a changed business value changes the sign
        params.put("shop_id", "43");
        assertFalse(sign.equals(SignUtils.signBossApi("SECRET", params)));
    }
}
