/*
 * String constants for router URLs: host prefixes and account route paths.
 */
package com.elvelio.flutterwrapper.flutter;

public class TDFFlutterPathConstants {

    /**
     * FlutterSource.navigate uses this as the required prefix for page URLs.
     */
    public static final String FLUTTER_PAGE_HOST = "";
    public static final String FLUTTER_EVENT_HOST = "";
    public static final String ROUTER_MANAGER_HOST = "";
    /**
     * 账户
     */
    public static final String WX_AUTH_PATH = "/account/wechatAuth";//微信登录授权路由
    public static final String ACCOUNT_CHANGE_INFO_PATH = "/account/changeInfoAlert";//登陆账户信息变更提示路由
}
