/*
 * Picks a member's sex on one two-entry wheel and selects the given name in onStart, after
 * onCreate has built the wheels.
 */
package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog for the sex of a member: id 1 male, 2 female.
 */
public class SexDialog extends WheelSelectDialog {

    private final String mCurrent;

    public SexDialog(Context context, String current) {
        super(context, R.string.memberui_sex);
        setItems(context.getString(R.string.memberui_male), context.getString(R.string.memberui_female));
        mCurrent = current;
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectName(mCurrent);
    }

    public Integer getCurrentId() {
        // Wheel position plus one gives the id: position 0 gives 1 (male) and position 1 gives 2
        // (female).
        return mWheels[0].getCurrentItem() + 1;
    }
}
