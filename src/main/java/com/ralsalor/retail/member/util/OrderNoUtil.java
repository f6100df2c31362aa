package com.ralsalor.retail.member.util;

/**
 * Short forms of long order numbers for display: the last 15 characters of an order ("1..."),
 * cancel ("2...") or other number.
 */
public class OrderNoUtil {

    private static final int SHORT_LENGTH = 15;

    private static String shorten(String code) {
        if (code == null || code.length() <= SHORT_LENGTH) {
            return code;
        }
        return code.substring(code.length() - SHORT_LENGTH);
    }

    public static String getShortOrderCode(String code) {
        return shorten(code);
    }

    public static String getShortCancelOrderCode(String code) {
        return shorten(code);
    }

    public static String getShortROWOrderCode(String code) {
        return shorten(code);
    }
}
