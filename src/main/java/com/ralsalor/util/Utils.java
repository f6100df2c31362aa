/*
 * Finds the running Application without any Context being passed in, and caches it for later
 * calls.
 */
package com.ralsalor.util;

import android.app.Application;
import android.content.Context;

public class Utils {

    /**
     * Set on the first successful lookup and reused after that.
     */
    private static Application sApplication;

    /**
     * The running application, taken from the framework's ActivityThread.
     */
    public static Context getContext() {
        if (sApplication == null) {
            try {
                // Reflection on the framework's ActivityThread. Any failure, such as running
                // outside an Android process, is rethrown as IllegalStateException.
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return sApplication;
    }
}
