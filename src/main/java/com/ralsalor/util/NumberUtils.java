package com.ralsalor.util;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * The number in str, or defaultValue when str is empty or not a number.
     */
    public static double toDouble(String str, double defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * value rounded to scale decimals with the given BigDecimal rounding mode.
     */
    public static Double round(double value, int scale, int roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).doubleValue();
    }
}
