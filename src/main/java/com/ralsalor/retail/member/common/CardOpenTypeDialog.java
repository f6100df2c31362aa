package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog for where a card was opened: 0 all, 1 in the shop, 2 in the online shop.
 */
public class CardOpenTypeDialog extends WheelSelectDialog {

    public CardOpenTypeDialog(Context context) {
        super(context, R.string.memberui_card_open_type);
        setItems(context.getString(R.string.memberui_all), context.getString(R.string.memberui_shop),
                context.getString(R.string.memberui_weishop));
    }

    public void updateMode(String name) {
        selectName(name);
    }

    public int getCurrentId() {
        return mWheels[0].getCurrentItem();
    }
}
