package com.ralsalor.lib.event;

/**
 * 刷新事件
 */
public class ReloadConstants {
    //收银配置更新
    public static final String RELOAD_EVENT_TYPE_1 = "RELOAD_EVENT_TYPE_1";

    //generator初始化
    public static final String RELOAD_EVENT_TYPE_2 = "RELOAD_EVENT_TYPE_2";

    //generator初始化失败
    public static final String RELOAD_EVENT_TYPE_3 = "RELOAD_EVENT_TYPE_3";
    //使用mPrintConfig的时候，mPrintConfig为null
    public static final String RELOAD_EVENT_TYPE_4 = "RELOAD_EVENT_TYPE_4";
    //取单等菜阈值设置，更新出品单、补印出品单等模板的KitchenPrintNumber
    public static final String RELOAD_EVENT_TYPE_5 = "RELOAD_EVENT_TYPE_5";

    /*
       默认的收银机更新通知广播
    */
    public static final String RELOAD_EVENT_TYPE_6 = "RELOAD_EVENT_TYPE_6";

    /*
       默认的收银机更新通知广播
    */
    public static final String RELOAD_EVENT_TYPE_7 = "RELOAD_EVENT_TYPE_7";
}
