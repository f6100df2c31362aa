/*
 * Small static helpers shared by screens: today's date as text, hiding and showing the soft
 * keyboard, and trimming trailing zeros from a number's text.
 */
package com.ralsalor.retail.app.fire.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtil {

    /**
     * 当天日期，格式 yyyy-MM-dd。
     */
    public static String getCurrentData() {
        // A new formatter is made on each call, so it uses the device's default locale and time
        // zone at that moment.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 收起 view 所在窗口的软键盘。
     */
    public static void dismissInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard however it was opened; a null view is skipped because its
            // window token is needed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state rather than only opening it; SHOW_FORCED
            // keeps a keyboard it opens up until it is closed explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 去掉数字末尾多余的 0，如 8.50 显示为 8.5。
     */
    public static String delZoreString(Object value) {
        if (value == null) {
            return "";
        }
        // Example: 8.50 gives "8.5" and 100.00 gives "100", because toPlainString avoids the
        // "1E+2" form; text that is not a decimal number makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
