/*
 * Holds the per-environment constants: env names sent to the server and, for release, daily and
 * pre, the boss API root, gateway root and upload URL that AppConfig.getConfig chooses between.
 */
package com.ralsalor.retail.member.http.base;

/**
 * 程序里面的统一字符常量
 *
 */

public class AppConstant {

    // 当前为预发环境
    public static final String PRE_ENV = "pre";
    // 当前为正式环境
    public static final String RELEASE_ENV = "publish";
    //当前为日常环境
    public static final String DAILY_ENV = "daily";
    // 当前为日常环境（端上登录用）
    public static final String DAILY_ENV_LOGIN = "daily";
    /**
     * The login env names hold the same strings as the env constants above but are kept as
     * separate names.
     */
    public static final String PRE_ENV_LOGIN = "pre";
    public static final String RELEASE_ENV_LOGIN = "publish";

    //正式版boss后台接口服务
    public static final String RELEASE_BOSS_API_ROOT = "https://boss-api.vendor.example/";
    /**
     * Roots end with a slash and upload URLs do not, so code that appends paths must follow that
     * difference.
     */
    public static final String RELEASE_SERVER_ROOT = "https://gateway.vendor.example/";
    public static final String RELEASE_UPLOAD_URL = "https://upload.vendor.example";
    //日常环境boss后台接口服务
    public static final String DAILY_BOSS_API_ROOT = "http://boss-api.vendor-daily.example/";
    public static final String DAILY_SERVER_ROOT = "http://gateway.vendor-daily.example/";
    public static final String DAILY_UPLOAD_URL = "https://upload.vendor-daily.example";
    //预发环境boss后台接口服务
    public static final String PRE_BOSS_API_ROOT = "https://boss-api.vendor-pre.example/";
    public static final String PRE_SERVER_ROOT = "http://gateway.vendor-pre.example/";
    public static final String PRE_UPLOAD_URL = "https://upload.vendor-pre.example";

}
