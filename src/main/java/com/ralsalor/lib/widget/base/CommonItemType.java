/*
 * Integer codes for the item_type attribute, which CommonItemNew reads into inputType with STRING
 * as the default. SHOW_ONLY greys a WidgetTextView's text, and T_FLOAT and T_INT make the change
 * check compare numbers.
 */
package com.ralsalor.lib.widget.base;

public interface CommonItemType {

    /**
     * 浮点态的
     */
    public static  final int T_FLOAT = 1;
    /**
     * 整型数据
     */
    public static  final int T_INT = 2;
    /**
     * 日期
     */
    public static  final int DATE = 3;
    /**
     * 字符串数据
     */
    public static  final int STRING = 4;

    /**
     * ip 地址
     */
    public static  final int IP = 5;

    public static  final int Time = 6;

    public static  final int DATE_TIME = 7;
    /**
     * 仅仅是显示而已
     */
    public static  final int SHOW_ONLY = 8;

    /**
     * 电子邮箱的
     */
    public static  final int MAIL = 9;
    /**
     * 显示键盘的
     */
    public static  final int NUM_KEYBOARD = 10;

    public static  final int NUM_WHEEL = 11;
    /**
     * 布尔类型
     */
    public static  final int BOOL = 12;


}
