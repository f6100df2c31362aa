package com.ralsalor.util.lang3.builder;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Text such as "a.b.Card@1b6d3586[name=Gold,ratio=<null>]" listing every field that
 * EqualsBuilder.reflectionEquals compares.
 */
public class ToStringBuilder {

    public static String reflectionToString(Object object) {
        StringBuilder sb = new StringBuilder(object.getClass().getName())
                .append('@').append(Integer.toHexString(System.identityHashCode(object))).append('[');
        try {
            String separator = "";
            for (Field field : EqualsBuilder.fields(object.getClass())) {
                Object value = field.get(object);
                String text = Arrays.deepToString(new Object[]{value});
                sb.append(separator).append(field.getName()).append('=')
                        .append(value == null ? "<null>" : text.substring(1, text.length() - 1));
                separator = ",";
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return sb.append(']').toString();
    }
}
