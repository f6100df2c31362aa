package com.ralsalor.retail.member.util;

import android.app.Activity;

/**
 * Holds the screen it helps.
 */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

}
