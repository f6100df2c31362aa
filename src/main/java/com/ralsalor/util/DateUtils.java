/*
 * Formats epoch milliseconds and reads the day of the week from date text. getWeekDay and
 * isDateSunday both go through one private parse helper, which uses the caller's format and turns
 * unreadable text into null.
 */
package com.ralsalor.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because SUNDAY is 1 and SATURDAY is 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String toDayString(Long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The week-day name ("星期一") of a date in the given format; "" when it cannot be read.
     */
    public static String getWeekDay(String date, SimpleDateFormat format) {
        Calendar calendar = parse(date, format);
        // A Monday gives DAY_OF_WEEK 2, which is index 1 in WEEK_DAYS.
        return calendar == null ? "" : WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isDateSunday(String date, DateFormat format) {
        Calendar calendar = parse(date, format);
        return calendar != null && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    private static Calendar parse(String date, DateFormat format) {
        try {
            // Calendar.getInstance uses the default time zone and locale, and setTime then
            // replaces its time with the parsed date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
