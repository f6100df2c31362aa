package com.ralsalor.retail.member.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number helpers of the member screens, on top of the shared ones.
 */
public class NumberUtils extends com.ralsalor.util.NumberUtils {

    /** The number without trailing zeros ("12.50" gives "12.5", 3.0 gives "3"); "" for null. */
    public static String doubleToString(Double value) {
        if (value == null) {
            return "";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The number with two decimals, e.g. "12.50"; "0.00" for null. */
    public static String format2(Number value) {
        return new DecimalFormat("0.00").format(value == null ? 0d : value.doubleValue());
    }

    public static boolean isNumber(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int nullIntToZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < 0.000001;
    }

    /** A mobile number; an empty text passes, so that callers check emptiness themselves. */
    public static boolean isMobileNO(String mobile) {
        return mobile == null || mobile.length() == 0 || mobile.matches("^1[3-9]\\d{9}$");
    }
}
