/*
 * String keys for dictionary items, each equal to its own constant name, so a type string received
 * as data can be matched by plain equality. The first group names item IDs and the second names
 * reason types.
 */
package com.ralsalor.lib.constant;

public class DicItemConstants {
    /**
     * CZ类的字典项对应的ID
     */
    public final static String PRINTER_TYPE="PRINTER_TYPE";
    public final static String MAIN_BUSINESS="MAIN_BUSINESS";
    public final static String PRINT_DIC="PRINT_DIC";
    public final static String FOOD_STYLE="FOOD_STYLE";
    public final static String PER_SPEND="PER_SPEND";
    public final static String SERVICE_CUSTOMER="SERVICE_CUSTOMER";
    public final static String CARD_STYLE="CARD_STYLE";
    public final static String FEATURE_SERVICE="FEATURE_SERVICE";
    public final static String THIRDPARTKIND="THIRDPARTKIND";
    public final static String THIRDPARTURL="THIRDPARTURL";
    public final static String SIGNBILL_PAYMODE="SIGNBILL_PAYMODE";

    /**
     * TC类的字典项对应的类型
     */
    public final static String TC_REASON="TC_REASON";
    public final static String CZ_REASON="CZ_REASON";
    public final static String RATIO_REASON="RATIO_REASON";
    public final static String ACCOUNT_REASON="ACCOUNT_REASON";
}
