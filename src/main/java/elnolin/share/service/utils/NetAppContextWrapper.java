/*
 * Keeps the application context in a static field, so that code without a Context can reach
 * resources; init must run before getContext or getString, or they throw IllegalStateException.
 */
package elnolin.share.service.utils;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Util类封装
 */

public class NetAppContextWrapper {

    private static Context sContext;

    /**
     * init should be called before any other methods.
     *
     * @param context the application context
     */
    public static void init(Context context) {
        // Storing the application context instead of the given one keeps an activity from being
        // held by the static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("should call init method first");
        }
        return sContext;
    }

    public static String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    private NetAppContextWrapper() {
    }
}
