package com.ralsalor.retail.member.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Turns a named time range (今天, 昨天, 本周, 上周, 本月, 上月, 最近三天) into its first and last
 * moment, as "yyyy-MM-dd HH:mm:ss". Any other name (自定义, 全部, null) uses the dates given.
 */
public class SpecialDate {

    public static final String[] STATUS_1 = {"今天", "昨天", "本周", "上周", "本月", "上月", "自定义"};
    public static final String[] STATUS_2 = {"昨天", "本周", "上周", "本月", "上月", "自定义"};

    private final String range;

    public SpecialDate(String range) {
        this.range = range;
    }

    /** Start of the range; for other names the start date given, at 00:00:00. */
    public String getDateFrm(String range, String start, String end) {
        Calendar[] bounds = bounds(range);
        if (bounds == null) {
            return start == null ? "" : start.split(" ")[0] + " 00:00:00";
        }
        return format(bounds[0]) + " 00:00:00";
    }

    /** End of the range; for other names the end date given, at 23:59:59. */
    public String getDateTo(String range, String start, String end) {
        Calendar[] bounds = bounds(range);
        if (bounds == null) {
            return end == null ? "" : end.split(" ")[0] + " 23:59:59";
        }
        return format(bounds[1]) + " 23:59:59";
    }

    /** Start of this object's range as a birthday span, at 00:00:00. */
    public String getTimeFrm() {
        Calendar[] bounds = birthdays(range);
        return bounds == null ? "" : format(bounds[0]) + " 00:00:00";
    }

    /** End of this object's range as a birthday span (本周 and 本月 run to their last day), at 23:59:59. */
    public String getTimeTo() {
        Calendar[] bounds = birthdays(range);
        return bounds == null ? "" : format(bounds[1]) + " 23:59:59";
    }

    /** The days of a named range, with this week and this month running to their last day. */
    private static Calendar[] birthdays(String range) {
        Calendar[] bounds = bounds(range);
        if ("本周".equals(range)) {
            bounds[1].setTime(bounds[0].getTime());
            bounds[1].add(Calendar.DAY_OF_MONTH, 6);
        } else if ("本月".equals(range)) {
            bounds[1].set(Calendar.DAY_OF_MONTH, bounds[1].getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return bounds;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** First and last day of a named range, or null for a name that is no range. */
    private static Calendar[] bounds(String range) {
        if (range == null) {
            return null;
        }
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        switch (range) {
            case "今天":
                break;
            case "昨天":
                from.add(Calendar.DAY_OF_MONTH, -1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case "最近三天":
                from.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case "本周":
                from.add(Calendar.DAY_OF_MONTH, -daysSinceMonday(from));
                break;
            case "上周":
                from.add(Calendar.DAY_OF_MONTH, -daysSinceMonday(from) - 7);
                to.setTime(from.getTime());
                to.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case "本月":
                from.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "上月":
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.add(Calendar.MONTH, -1);
                to.set(Calendar.DAY_OF_MONTH, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            default:
                return null;
        }
        return new Calendar[] {from, to};
    }

    /** Weeks start on Monday. */
    private static int daysSinceMonday(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }
}
