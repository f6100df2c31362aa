/*
 * Converts between text, numbers, dates and pixel sizes through static helpers that share no
 * state. Each parser trims its input before reading it. The two decimal formatters return blank
 * input unchanged, while text that BigDecimal cannot read throws NumberFormatException. The date
 * helpers build a new SimpleDateFormat on each call, so they never share a formatter.
 */
package com.ralsalor.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text to number and back for the data beans and forms. The integral parsers give null for
 * empty or unreadable text; toDouble gives 0 there.
 */
public class ConvertUtils {

    public static String toString(Object value) {
        // Null stays null instead of becoming the text "null", which String.valueOf would give.
        return value == null ? null : String.valueOf(value);
    }

    public static Short toShort(String str) {
        try {
            return StringUtils.isBlank(str) ? null : Short.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer toInteger(String str) {
        try {
            return StringUtils.isBlank(str) ? null : Integer.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLong(String str) {
        try {
            return StringUtils.isBlank(str) ? null : Long.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double toDouble(String str) {
        try {
            // Blank and unreadable text both give 0, so the caller cannot tell a missing value
            // from a real zero.
            return StringUtils.isBlank(str) ? 0d : Double.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Money text with two decimals, e.g. "12.5" gives "12.50".
     */
    public static String toNumberStr(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }
        // HALF_UP rounds a final 5 away from zero: "2.345" gives "2.35" and "-2.345" gives
        // "-2.35".
        return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A count without trailing zeros, e.g. "12.00" gives "12" and "8.50" gives "8.5".
     */
    public static String toStringNoZero(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }
        // toPlainString keeps "120" as "120", since stripTrailingZeros alone yields the scientific
        // form 1.2E+2.
        return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
    }

    public static String toDateString(Long time) {
        // Time must not be null, because unboxing it for new Date throws NullPointerException. The
        // day follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static Long dateFormat_stringToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.5 is 15.0 +
        // 0.5, which gives 15, and 3dp at 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
