package elnolin.share.service.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map access that tolerates a null map or key.
 */
public class SafeUtils {

    public static <K, V> void safelyMapPut(Map<K, V> map, K key, V value) {
        if (map == null || key == null) {
            return;
        }
        map.put(key, value);
    }

    public static <K, V> V safelyMapGet(Map<K, V> map, K key) {
        if (map == null || key == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * Copies the entries as strings; a null map gives an empty one and a null value an empty
     * string.
     */
    public static <K, V> Map<String, String> safeChange2StringMap(Map<K, V> map) {
        Map<String, String> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return result;
    }
}
