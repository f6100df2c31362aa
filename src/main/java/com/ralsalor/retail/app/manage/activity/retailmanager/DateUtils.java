/*
 * Formats, parses and compares the report day strings, making a new SimpleDateFormat on each call
 * instead of sharing one. parse turns text it can't read into null, and isDateEqual builds on it,
 * falling back to plain string comparison when either side fails to parse.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 报表里用到的日期处理，日期串的格式为 yyyy-MM-dd。
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The moment of a time in milliseconds. */
    public static Date timeToDate(Long time) {
        // The Long is unboxed, so a null time throws NullPointerException.
        return new Date(time);
    }

    /**
     * 按 pattern 解析日期串，解析不了时返回 null。
     */
    public static Date parse(String date, String pattern) {
        try {
            // Parsing starts at the beginning of the text and may leave trailing characters
            // unread, so a valid day followed by extra text still yields a Date.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 星期几，如“星期一”。
     */
    public static String getWeekDay(String date) {
        return com.ralsalor.util.DateUtils.getWeekDay(date, new SimpleDateFormat(DAY_PATTERN));
    }

    public static boolean isDateSunday(String date) {
        return com.ralsalor.util.DateUtils.isDateSunday(date, new SimpleDateFormat(DAY_PATTERN));
    }

    /**
     * 两个日期串是否同一天。
     */
    public static boolean isDateEqual(String date1, String date2) {
        Date d1 = parse(date1, DAY_PATTERN);
        Date d2 = parse(date2, DAY_PATTERN);
        // If either side fails to parse, the raw strings must match exactly; otherwise the parsed
        // midnights are compared, so an unpadded month or day and its zero-padded form count as
        // the same day.
        if (d1 == null || d2 == null) {
            return date1 != null && date1.equals(date2);
        }
        return d1.equals(d2);
    }
}
