/*
 * Shows Android toasts from a string or a string resource, short or long. The overload that takes
 * a View shows the short toast first and then calls requestFocus on that view, or skips the focus
 * step when the view is null.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Short and long toasts; the forms with a view also move the focus to it.
 */
public class ToastUtil {

    /**
     * Does the same as showShortToast with a string.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String message, View focus) {
        showShortToast(context, message);
        if (focus != null) {
            focus.requestFocus();
        }
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
