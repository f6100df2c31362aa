package com.ralsalor.retail.member.util;

import android.content.Context;
import android.widget.EditText;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;

/**
 * Input checks of the promotion screens; a failed check shows its message itself.
 */
public class ValidationUtil {

    public static void requestFocus(EditText editText) {
        CommonUtils.requestFocus(editText);
    }

    public static void unEditable(EditText editText) {
        CommonUtils.unEditable(editText);
    }

    public static long String2mill(String date, int flag) {
        return CommonUtils.String2mill(date, flag);
    }

    public static String mill2String(long time) {
        return CommonUtils.mill2String(time);
    }

    /** A number with at most two decimals; otherwise says so for the named field. */
    public static boolean checkPoint(Context context, String value, String name) {
        if (value != null && value.trim().matches("^\\d+(\\.\\d{1,2})?$")) {
            return true;
        }
        new MessageDialog(context, context.getString(R.string.memberui_two_decimals, name), 1).show();
        return false;
    }

    /** A well-formed number: digits with at most one dot between digits. */
    public static boolean isNumRight(Context context, String value) {
        if (value != null && value.trim().matches("^\\d+(\\.\\d+)?$")) {
            return true;
        }
        new MessageDialog(context, context.getString(R.string.memberui_number_wrong), 1).show();
        return false;
    }
}
