/*
 * Holds keys and environment names for the quick-login flow; DAILY, PRE and RELEASE are matched
 * against the environment string of each fetched server entry.
 */
package com.ralsalor.retail.member.quicklogin;

public class ServerConstants {
    public static String YOYO_SERVER_LIST_URL = "https://config.example:8080/config/public/app/getAllConfig";
    public static String YOYO_CONFIG_KEY = "YOYO_CONFIG_KEY";
    public static String YOYO_USER_NAME_KEY = "YOYO_USER_NAME_KEY";

    public static String DAILY = "daily";
    public static String PRE = "pre";
    /**
     * The value is "releases", which differs from the "release" key that ServerInfoPool uses;
     * FireLoginListDialog maps a match to "release" itself.
     */
    public static String RELEASE = "releases";
}
