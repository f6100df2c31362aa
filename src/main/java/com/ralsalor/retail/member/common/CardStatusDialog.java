package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog over the card states given by the caller; ids are the positions.
 */
public class CardStatusDialog extends WheelSelectDialog {

    public CardStatusDialog(Context context, String[] statuses) {
        super(context, R.string.memberui_card_status);
        setItems(statuses);
    }

    public void updateStatus(Integer position) {
        if (position != null && position >= 0 && position < mNames.size()) {
            mWheels[0].setCurrentItem(position);
        }
    }

    public Integer getCurrentId() {
        return mWheels[0].getCurrentItem();
    }
}
