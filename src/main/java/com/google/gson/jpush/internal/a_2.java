package com.google.gson.jpush.internal;

import com.google.gson.internal.$Gson$Preconditions;

/**
 * Argument checks for the jpush copy of Gson's TypeToken, done by Gson's own.
 */
public final class a_2 {

    private a_2() {
    }

    /** The object itself; NullPointerException when it is null. */
    public static <T> T a(T obj) {
        return $Gson$Preconditions.checkNotNull(obj);
    }
}
