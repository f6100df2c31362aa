package com.ralsalor.util.lang3.builder;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * A hash code over the same fields that EqualsBuilder.reflectionEquals compares.
 */
public class HashCodeBuilder {

    public static int reflectionHashCode(Object object) {
        int total = 17;
        try {
            for (Field field : EqualsBuilder.fields(object.getClass())) {
                total = total * 37 + Arrays.deepHashCode(new Object[]{field.get(object)});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return total;
    }
}
