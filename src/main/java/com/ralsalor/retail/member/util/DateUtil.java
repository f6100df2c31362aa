package com.ralsalor.retail.member.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: formatting of millisecond times and dates, and parsing of "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String timeToStrYMD_EN(long time) {
        return format("yyyy-MM-dd", new Date(time));
    }

    public static String timeToStrYMD_EN(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String timeToStrYMDHM_EN(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    /** A millisecond time given as text. */
    public static String timeToStrYMDHM_EN(String time) {
        return timeToStrYMDHM_EN(Long.parseLong(time.trim()));
    }

    public static String timeToStrYMDHMS_EN(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String timeToStrHM_EN(long time) {
        return format("HH:mm", new Date(time));
    }

    /** A duration in milliseconds as minutes and seconds, "mm:ss". */
    public static String timeToStrMS_EN(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "yyyy-MM-dd HH:mm:ss" to a date; null when the text does not fit. */
    public static Date strToDateYMDHMS_EN(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String timeToStrYM_ZH(long time) {
        return format("yyyy年MM月", new Date(time));
    }

    /** A date text ("yyyy-MM-dd", "yyyyMMdd...") or a millisecond time as "yyyy年MM月". */
    public static String timeToStrYM_ZH(String date) {
        if (date.matches("\\d{13}")) {
            return timeToStrYM_ZH(Long.parseLong(date));
        }
        String digits = date.replaceAll("\\D", "");
        return digits.substring(0, 4) + "年" + digits.substring(4, 6) + "月";
    }

    /** Rounds half up to two decimals. */
    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
