/*
 * Holds the application context derived from whatever context init receives, for static access;
 * getContext and getString throw IllegalStateException until init has run.
 */
package com.ralsalor.http.util;

import android.content.Context;
import android.support.annotation.StringRes;

public class NetAppContextWrapper {

    private static Context mContext;

    private NetAppContextWrapper() {

    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (mContext == null)
            throw new IllegalStateException("should call init method first");
        return mContext;
    }

    public  static String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
