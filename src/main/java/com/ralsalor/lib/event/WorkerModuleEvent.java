/*
 * Defines string keys for the worker module. Each value equals its field name, so all values in
 * the class are distinct, and as compile-time constants they are copied into callers when those
 * are compiled.
 */
package com.ralsalor.lib.event;

public class WorkerModuleEvent {

    public static final String ROLE_DETAIL = "ROLE_DETAIL";
     /**
      * The uneven indentation on these lines has no effect. The four SELECT_ keys here are
      * separate values.
      */
     public static final String SELECT_CASH_ACTION = "SELECT_CASH_ACTION";
     public static final String SELECT_REST_ACTION = "SELECT_REST_ACTION";
     public static final String SELECT_SHOP_REST_ACTION = "SELECT_SHOP_REST_ACTION";
     public static final String SELECT_SHOP_CASH_ACTION = "SELECT_SHOP_CASH_ACTION";

    public static final String SELECT_COMPANY_ACTION = "SELECT_COMPANY_ACTION";
    public static final String SELECT_BRAND_ACTION = "SELECT_BRAND_ACTION";
     /**
      * startsWith("SELECT_SHOP") matches three keys: SELECT_SHOP_REST_ACTION,
      * SELECT_SHOP_CASH_ACTION and this one.
      */
     public static final String SELECT_SHOP_ACTION = "SELECT_SHOP_ACTION";

    /**反结账打印设置*/
    public final static String EXTRAACTIONVO_ALLOW_CHECK="EXTRAACTIONVO_ALLOW_CHECK";
    public final static String EXTRAACTIONVO_NOTALLOWCHECKNUM="EXTRAACTIONVO_NOTALLOWCHECKNUM";
    public final static String EXTRAACTIONVO_FINANCEPRINTLIMITNUM="EXTRAACTIONVO_FINANCEPRINTLIMITNUM";

    /**
     * 编辑员工事件对象
     */
    public final static String EMPLOY_SHOP_MANAGE="EMPLOY_SHOP_MANAGE";
    public final static String EMPLOY_BRANCH_MANAGE="EMPLOY_BRANCH_MANAGE";
    public final static String EMPLOY_PLATE_MANAGE="EMPLOY_PLATE_MANAGE";
    /**
     * The three EMPLOY_IS_ALL_ keys use the same shop, branch and plate words as the EMPLOY_
     * _MANAGE keys above, as separate values.
     */
    public final static String EMPLOY_IS_ALL_SHOP="EMPLOY_IS_ALL_SHOP";
    public final static String EMPLOY_IS_ALL_BRANCH="EMPLOY_IS_ALL_BRANCH";
    public final static String EMPLOY_IS_ALL_PLATE="EMPLOY_IS_ALL_PLATE";
    public final static String EMPLOY_HEAD_ICON="EMPLOY_HEAD_ICON";
    public final static String EMPLOY_ID_FONT="EMPLOY_ID_FONT";
    public final static String EMPLOY_ID_BACK="EMPLOY_ID_BACK";
    public final static String EMPLOY_SEX_ITEM="EMPLOY_SEX_ITEM";

}
