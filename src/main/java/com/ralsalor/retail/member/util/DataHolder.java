package com.ralsalor.retail.member.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data between screens that is too large for an Intent.
 */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();

    private final Map<String, Object> data = new HashMap<String, Object>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void save(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
