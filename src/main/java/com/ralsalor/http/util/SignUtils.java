/*
 * Builds request signatures by sorting parameter keys, joining key-value pairs, adding a secret
 * and hashing the text through Md5Utils. signBossApi checks the required system parameters and
 * then delegates to server(). signGateWay is a separate variant that returns its hash in lower
 * case.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.exception.SignException;

import java.util.Arrays;
import java.util.Map;

public class SignUtils {


    /**
     * Every name must be a key in params or signBossApi throws; server() then skips format and
     * appKey, but the s_ entries are signed.
     */
    private static String[] SYSTEM_PARAMS = new String[]{"format", "appKey", "s_os", "s_osv", "s_apv", "s_net", "s_sc", "s_br", "s_eid", "s_did"};

    public static String signBossApi(String appKey, Map<String, String> params) throws SignException {

        for (String systemParam : SYSTEM_PARAMS) {
            if (!params.containsKey(systemParam)) {
                throw new SignException("没有" + systemParam);
            }
        }

        // Removes the entry keyed by the appKey argument's value from the caller's map, mutating
        // it; the same string then becomes the secret in server().
        if (params.containsKey(appKey)) {
            params.remove(appKey);
        }

        return server(appKey, params);
    }

    /**
     * 按键排序拼接非空参数后追加密钥，取小写MD5
     */
    public static String signGateWay(Map<String, String> params, String APPSECRET) {
        // Example: {b:"2", a:"1", sign:"x"} with secret "S" hashes "a1b2S"; keys sort by natural
        // String order, so upper case comes before lower case.
        String[] sortStr = params.keySet().toArray(new String[]{});
        Arrays.sort(sortStr);
        StringBuilder builder = new StringBuilder();
        for (String key : sortStr) {
            String value;
            // The sign itself is skipped; null values are dropped but empty strings are kept,
            // unlike server().
            if (!"sign".equals(key) && (value = params.get(key)) != null) {
                builder.append(key).append(value);
            }
        }
        builder.append(APPSECRET);
        return Md5Utils.encode(builder.toString()).toLowerCase();
    }


    /**
     * 按键排序拼接非系统参数后追加密钥，取MD5
     */
    public static String server(String APPSECRET, Map<String, String> params) {
        String[] sortStr = params.keySet().toArray(new String[]{});
        Arrays.sort(sortStr);
        StringBuilder builder = new StringBuilder();
        for (String key : sortStr) {
            // Example: {a:"1", b:"", v:"3"} with secret "S" hashes "a1S", because v is skipped and
            // the empty b is dropped.
            if ("sign".equals(key) || "method".equals(key) || "appKey".equals(key) || "v".equals(key) || "format".equals(key) || "timestamp".equals(key)) {
                continue;
            }
            String value;
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value = params.get(key))) {
                builder.append(key).append(value);
            }
        }
        return Md5Utils.encode(builder.toString() + APPSECRET);
    }
}
