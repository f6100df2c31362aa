/*
 * Runs a runnable on a view's next animation frame through View.postOnAnimation, which needs API
 * level 16.
 */
package com.ralsalor.lib.activity.photoviewpager;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN /*16*/)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
