package com.ralsalor.util;

import java.util.HashMap;
import java.util.Map;

public class SafeUtils {

    /**
     * The value as text for a fund item, so that a number is shown as itself and not read as a
     * resource id; "" for null.
     */
    public static String getSafeStringFroWidgetFund(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * A new map of the entries as text; entries with a null key or value are left out, and a
     * null map gives an empty one.
     */
    public static <K, V> Map<String, String> safeChange2StringMap(Map<K, V> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }
}
