package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog for a birthday range: all, today, this week or this month (SpecialDate names).
 */
public class BirthdayDialog extends WheelSelectDialog {

    public BirthdayDialog(Context context) {
        super(context, R.string.memberui_birthday);
        setItems(context.getString(R.string.memberui_all), "今天", "本周", "本月");
    }

    public void updateType(String range) {
        selectName(range);
    }
}
