/*
 * Describes a generic type built at run time from a raw class and an array of argument types,
 * always as a top-level type with no owner. equals accepts any ParameterizedType with the same raw
 * type, a null owner and equal arguments, and hashCode combines the raw type's hash with the
 * arguments' hash.
 */
package com.ralsalor.http.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type built at run time, e.g. rawType List with arguments {User} stands for List&lt;User&gt;.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;
    private final Type[] typeArguments;

    /**
     * The array is stored as given and handed back by getActualTypeArguments, so later changes to
     * it change this type.
     */
    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        return rawType.equals(other.getRawType())
                && other.getOwnerType() == null
                && Arrays.equals(typeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode();
    }

    @Override
    public String toString() {
        // For example, raw Map with arguments {String, Integer} gives
        // java.util.Map<java.lang.String, java.lang.Integer>; with no arguments the result is just
        // the class name.
        StringBuilder builder = new StringBuilder(rawType.getName());
        if (typeArguments.length > 0) {
            builder.append('<');
            for (int i = 0; i < typeArguments.length; i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                Type argument = typeArguments[i];
                builder.append(argument instanceof Class ? ((Class) argument).getName() : argument.toString());
            }
            builder.append('>');
        }
        return builder.toString();
    }
}
