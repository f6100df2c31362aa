package com.cyterel.lib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataParseUtils {

    /**
     * The instance fields of clazz and of its superclasses below stopClass (stopClass itself
     * excluded), subclass fields first. Static and synthetic fields are left out.
     */
    public static List<Field> getFields(Class<?> clazz, Class<?> stopClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != stopClass; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
