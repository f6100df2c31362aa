/*
 * Constants for home-page navigation. String module IDs "1" to "3" are paired with Short values 1
 * to 6. Menu action keys such as password change, logout, about, notices, help and background
 * change each equal their own name.
 */
package com.ralsalor.lib.constant;

/**
 * 首页导航常量
 */
public class NavigationConstants {

    public final static String MODULE_REST="1";
    public final static String MODULE_FAST_REST="2";
    public final static String MODULE_BAR="3";

    /**
     * Two values per module, in the order rest, fast rest and bar, with the NEED value before the
     * All value.
     */
    public static final Short REST_NEED = 1;
    public static final Short REST_All = 2;
    public static final Short FAST_REST_NEED=3;
    public static final Short FAST_REST_All = 4;
    public static final Short BAR_NEED=5;
    public static final Short BAR_All = 6;

    public final static String PASSWORD_CHANGE = "PASSWORD_CHANGE";

    /**
     * 退出登录
     */
    public final static String QUIT = "QUIT";

    /**
     * 微信退出登录
     */
    public final static String WX_QUIT = "WX_QUIT";

    /**
     * 关于
     */
    public final static String ABOUT = "ABOUT";


    /**
     * 系统公告
     */
    public final static String SYSTEM_NOTICE = "SYSTEM_NOTICE";
    /**
     * 帮助中心
     */
    public final static String HELP_CENTER = "HELP_CENTER";

    /**
     * 工匠社
     */
    public final static String WORK_SHOP = "WORK_SHOP";

    /**
     * 系统背景修改
     */
    public static final String BACKGROUND_CHANGE = "BACKGROUND_CHANGE";

}
