/*
 * Three-item wheel dialog whose positions map to mode codes through MODES. Each time it starts, it
 * turns the wheel to the position of the code it was built with.
 */
package com.ralsalor.retail.member.common;

import android.content.Context;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

import java.util.Arrays;
import java.util.List;

/**
 * Wheel dialog for the price scheme of a card type: member price (mode 1), discount rate (3) or
 * wholesale price (8).
 */
public class PriceSchemePointDialog extends WheelSelectDialog {

    /**
     * Positions match the item order: "3" is index 1, the discount rate.
     */
    private static final List<String> MODES = Arrays.asList("1", "3", "8");

    private final String mStatusId;

    public PriceSchemePointDialog(Context context, String statusId) {
        super(context, 0);
        mStatusId = statusId;
        setItems(context.getString(R.string.memberui_member_price), context.getString(R.string.memberui_discount_rate),
                context.getString(R.string.memberui_wholesale_price));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so reopening resets the wheel to the given mode. An unknown
        // code leaves the wheel where it is.
        int index = MODES.indexOf(mStatusId);
        if (index >= 0) {
            mWheels[0].setCurrentItem(index);
        }
    }

    public TextView getmTitle() {
        return mTitle;
    }
}
