/*
 * Holds string and int constants for the web view: query keys and ready-made query prefixes,
 * double-brace placeholders, the JavaScript interface name, host names, and URI scheme prefixes
 * for other apps, dialing, messaging and mail.
 */
package com.ralsalor.retail.app.manage.activity.js;

public class WebViewConstants {
    //h5的ticket
	public static final String TICKET_PARAMS_KEY = "s_tk";
    /**
     * Built from TICKET_PARAMS_KEY with a leading '?' and a trailing '=', so it only fits a URL
     * with no query yet; REPORT_PARAMS starts with '&' and so fits after an existing query.
     */
    public static final String DEFAULT_PARAMS = "?s_tk=";
    public static final String REPORT_PARAMS = "&st=";//外部传入的参数
    public static final String HOLDER_PARAMS = "{{ticket}}";//回调参数种的ticket的替代标识
    public static final String TOKEN_PARAMS = "{{token}}";
    public static final String APPKEY_PARAMS_KEY = "appKey";
    /**
     * Page scripts reach the bridge object under this global name.
     */
    public static final String RALSALOR_JS_INTERFACE_NAME = "tdfire";
    public static final String PARAMS_THIRD_APPKEY = "to_app_key";//第三方应用的appKey
    public static final String PARAMS_DEVICE_ID = "device_id";
    public static final String RALSALOR_URL_PRE = "shop-pre.example";
    public static final String RALSALOR_URL_RELEASE = "shop.example";
    public static final String APP_VER_PARAMS = "{{appVer}}";
    //阿里唤醒
    public static final String START_ALIPAY_APP = "alipays://platformapi/startapp";
    public static final String START_BAIDUYUN_APP = "bdnetdisk://";

    public static final String START_DOUYIN_APP = "snssdk1128://";//抖音
    public static final String START_TAOBAO_APP = "taobao://";//手机淘宝
    public static final String START_KUAISHOU_APP = "kwai://";//快手

    //预发环境的标志位
    public static final int ENVIRONMENT_PRE = 3;

    // 去拨打电话
    public static final String GO_TEL = "tel:";
    // 去发短信
    public static final String GO_SMS_1 = "sms:";
    /**
     * Messaging can use any of four schemes, so all four prefixes are kept.
     */
    public static final String GO_SMS_2 = "smsto:";
    public static final String GO_SMS_3 = "mms:";
    public static final String GO_SMS_4 = "mmsto:";
    // 去发邮件
    public static final String GO_MAIL = "mailto:";
}
