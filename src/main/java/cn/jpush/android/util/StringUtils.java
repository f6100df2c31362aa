/*
 * Treats null, empty and whitespace-only strings as empty, since trim drops the whitespace.
 */
package cn.jpush.android.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
