package com.ralsalor.retail.member.common;

import android.content.Context;

import java.util.List;

/**
 * Wheel dialog over a list of names given by the caller.
 */
public class CommonSelectTypeDialog extends WheelSelectDialog {

    private int mPosition = -1;

    public CommonSelectTypeDialog(Context context, List<String> names) {
        super(context, 0);
        setItems(names);
    }

    /** @param position entry shown first */
    public CommonSelectTypeDialog(Context context, List<String> names, int position) {
        this(context, names);
        mPosition = position;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPosition >= 0) {
            mWheels[0].setCurrentItem(mPosition);
            mPosition = -1;
        }
    }

    public void updateType(String name) {
        selectName(name);
    }
}
