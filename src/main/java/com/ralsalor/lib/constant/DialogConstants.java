/*
 * Integer codes 1 through 7 that tell dialog types apart, such as information, operation, re-login
 * and confirmation dialogs.
 */
package com.ralsalor.lib.constant;

public class DialogConstants {
    /** 对话框类型 - 信息 **/
    public final static int OPT_TYPE_INFO = 1;
    /** 对话框类型 - 信息(操作，包含三个按钮) **/
    public final static int OPT_TYPE_OPERATION = 2;
    /** 红包功能使用的 **/
    public static final int HONG_BAO_CODE = 3;
    /** 重新登录对话框 **/
    public static final int OPT_TYPE_RELOGIN  = 4;
    /** 微信相关操作 **/
    public static final int OPT_TYPE_WEIXIN  = 5;
    /** 信息2 **/
    public static final int OPT_TYPE_INFO2_1 = 6;
    /** 信息确认框 **/
    public static final int OPT_TYPE_CONFIRM = 7;
}
