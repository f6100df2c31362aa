package com.ralsalor.retail.member.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks: number formats, phone numbers, e-mail, date ranges.
 */
public class CheckUtils {

    /** Up to 6 integer digits and 2 decimals. */
    public static boolean isPrice(String str) {
        return matches(str, "^\\d{1,6}(\\.\\d{1,2})?$");
    }

    /** A quantity: up to 6 integer digits and 3 decimals, may be negative. */
    public static boolean checkNumber(String str) {
        return matches(str, "^-?\\d{1,6}(\\.\\d{1,3})?$");
    }

    /** Up to 6 integer digits and 4 decimals, may be negative. */
    public static boolean check4Number(String str) {
        return matches(str, "^-?\\d{1,6}(\\.\\d{1,4})?$");
    }

    /** A ratio: up to 3 integer digits and 2 decimals. */
    public static boolean check3Number(String str) {
        return matches(str, "^\\d{1,3}(\\.\\d{1,2})?$");
    }

    /** Up to 6 integer digits and 3 decimals. */
    public static boolean isNumber(String str) {
        return matches(str, "^\\d{1,6}(\\.\\d{1,3})?$");
    }

    /** An integer or a decimal number. */
    public static boolean isIntegerDouble(String str) {
        return matches(str, "^\\d+(\\.\\d+)?$");
    }

    public static boolean isInteger(String str) {
        return matches(str, "^-?\\d+$");
    }

    public static boolean isOnlyNumber(String str) {
        return matches(str, "^\\d+$");
    }

    /** True when the bar code holds a character outside single-byte ASCII. */
    public static boolean isBarcodeW(String str) {
        return str != null && str.matches(".*[^\\x00-\\xff].*");
    }

    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkEmail(String email) {
        return matches(email, "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isMobileNO(String mobile) {
        return matches(mobile, "^1[3-9]\\d{9}$");
    }

    public static boolean isMobile(String mobile) {
        return isMobileNO(mobile);
    }

    /** A landline number, with or without area code. */
    public static boolean isPhone(String phone) {
        return matches(phone, "^(0\\d{2,3}-?)?\\d{7,8}$");
    }

    /** A resident identity card number. */
    public static boolean isCertificate(String idNumber) {
        return new CertificateCheck().verify(idNumber);
    }

    /** True when the start date ("yyyy-MM-dd") is not after the end date. */
    public static boolean checkDate(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        return s != null && e != null && !s.after(e);
    }

    /** True when the dates are in order and the end is at most one month after the start. */
    public static boolean checkMonthDate(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null || s.after(e)) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.setTime(s);
        limit.add(Calendar.MONTH, 1);
        return !e.after(limit.getTime());
    }

    /** True when the date is not before today moved by months (e.g. -3: three months back). */
    public static boolean checkNmonthDate(String date, int months) {
        Date d = parse(date);
        if (d == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.set(Calendar.HOUR_OF_DAY, 0);
        limit.set(Calendar.MINUTE, 0);
        limit.set(Calendar.SECOND, 0);
        limit.set(Calendar.MILLISECOND, 0);
        limit.add(Calendar.MONTH, months);
        return !d.before(limit.getTime());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean matches(String str, String regex) {
        return str != null && str.trim().matches(regex);
    }

    /** "yyyy-MM-dd", or "yyyy-MM" as the first of that month. */
    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String d = date.trim();
        try {
            return new SimpleDateFormat(d.length() <= 7 ? "yyyy-MM" : "yyyy-MM-dd", Locale.CHINA).parse(d);
        } catch (ParseException e) {
            return null;
        }
    }
}
