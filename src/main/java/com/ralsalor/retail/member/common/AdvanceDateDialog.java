package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog for how many days ahead of a birthday the reminder goes out: the day itself, one day or seven days ahead.
 */
public class AdvanceDateDialog extends WheelSelectDialog {

    private final String mCurrent;

    public AdvanceDateDialog(Context context, String current) {
        super(context, R.string.memberui_advance_days);
        mCurrent = current;
        setItems("当天", "1天", "7天");
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectName(mCurrent);
    }
}
