package com.ralsalor.util.lang3.builder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Field-by-field equality over every non-static, non-transient field of the class and its
 * superclasses.
 */
public class EqualsBuilder {

    public static boolean reflectionEquals(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null || lhs.getClass() != rhs.getClass()) {
            return false;
        }
        try {
            for (Field field : fields(lhs.getClass())) {
                if (!Arrays.deepEquals(new Object[]{field.get(lhs)}, new Object[]{field.get(rhs)})) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The instance fields of the class and its superclasses, subclass first, made accessible. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }
}
