/*
 * Names and fixed values of the common request parameters: version, device and session keys,
 * format, language, token, app key, method, timestamp, env and signing fields. Where a value is
 * fixed, the key constant is paired with its value, for example API_VERSION with API_VERSION_VALUE
 * 1.0 and SIGN_METHOD with md5.
 */
package com.ralsalor.retail.member.http.base;

public class CommonApiParam {

    public static final String API_VERSION = "v";
    public static final String API_VERSION_VALUE  = "1.0";

    public static final String S_DID = "s_did";
    public static final String S_EID = "s_eid";
    public static final String S_APV = "s_apv";
    public static final String S_NET = "s_net";
    public static final String S_BR = "s_br";
    public static final String S_SC = "s_sc";
    public static final String S_OS = "s_os";
    public static final String S_OSV = "s_osv";
    public static final String S_UID = "s_uid";

    public static final String FORMAT = "format";
    public static final String FORMAT_VALUE = "json";

    public static final String LNG = "lang";

    public static final String TOKEN = "token";

    public static final String APP_KEY = "app_key";
    public static final String METHOD = "method";
    public static final String TIME_STAMP = "timestamp";
    public static final String ENV = "env";

    public static final String SIGN_METHOD = "sign_method";
    public static final String SIGN_METHOD_VALUE = "md5";

    public static final String SIGN = "sign";

    public static final String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";

    /**
     * S_OS_VALUE is lowercase android and SOS is capitalised Android, so the two are not
     * interchangeable.
     */
    public static final String S_OS_VALUE = "android";

    public static final String SOS = "Android";

    public static final String KEY_VALUE = "YOUR_APP_KEY";
}
