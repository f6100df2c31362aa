package com.google.gson.jpush.internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Type helpers for the jpush copy of Gson's TypeToken, done by Gson's own $Gson$Types.
 */
public final class b {

    private b() {
    }

    /** The canonical form of a type (serializable, with equals by value). */
    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** Whether two types are equal. */
    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    /** The raw class of a type. */
    public static Class<?> b(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /** The type written out as in source code. */
    public static String c(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
