/*
 * Writes messages under a fixed debug tag only while the public isDebug switch is on.
 */
package com.ralsalor.http.util;

public class DebugLogUtils {
    public static boolean isDebug = false;

    public static void log(String message) {
        if (isDebug) {
            RalsalorLogUtils.d("ralsalor-net-debug", message);
        }
    }
}
