/*
 * Reads the screen size in pixels from the display metrics of the application that
 * Utils.getContext finds.
 */
package com.ralsalor.util;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
