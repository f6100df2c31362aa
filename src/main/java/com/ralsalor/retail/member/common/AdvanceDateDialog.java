package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel dialog for how many days ahead of a birthday the reminder goes out (0 to 30).
 */
public class AdvanceDateDialog extends WheelSelectDialog {

    private final String mCurrent;

    public AdvanceDateDialog(Context context, String current) {
        super(context, R.string.memberui_advance_days);
        mCurrent = current;
        List<String> days = new ArrayList<String>();
        for (int day = 0; day <= 30; day++) {
            days.add(String.valueOf(day));
        }
        setItems(days);
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectName(mCurrent);
    }
}
