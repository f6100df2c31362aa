/*
 * Reads public static fields by reflection from two classes that are named by fixed strings, and
 * returns null instead of throwing when a class, field or access is missing.
 */
package elnolin.share.service.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 反射相关相关工具类
 */

public class ReflexUtils {

    public static final String MOCK_SERVICE = "MOCK_SERVICE";

    /**
     * The key must name a public field, since getField only finds those; a null return cannot tell
     * a missing field from a field whose value is null.
     */
    public static Object getBuildConfigValue(Context context, String key) {
        try {
            String className = "elnolin.rest.phone.manager.app.BuildConfig";
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getField(key);
            return field.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
        }
        return null;
    }

    /**
     * Works the same way against the Config class, with the same null result when the class or the
     * field is missing.
     */
    public static Object getConfigValue(String key) {
        try {
            String className = "com.elnolin.core.Config" ;
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getField(key);
            return field.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {

        }
        return null;
    }
}
