package com.ralsalor.util;

import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    public static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Keeps the first front and the last end characters and masks the rest with '*',
     * e.g. ("13812345678", 3, 4) gives "138****5678". Shorter text is returned as it is.
     */
    public static String transformSensitiveString(String str, int front, int end) {
        if (str == null || str.length() <= front + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, front));
        for (int i = front; i < str.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }

    /**
     * Replaces every occurrence of each key of the model in content by its value.
     */
    public static String stringFormatAll(String content, Map<String, Object> model) {
        String result = content;
        for (Map.Entry<String, Object> entry : model.entrySet()) {
            result = result.replace(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    /**
     * MD5 of the text as 32 lowercase hex digits (see MD5Utils.encode).
     */
    public static String MD5(String str) {
        return MD5Utils.encode(str);
    }

    /**
     * Full-width characters to half-width (the ideographic space to a space).
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
