/*
 * Click handler that opens the second-item discount detail form in add mode for the screen's
 * current shop, passing the shop name the screen shows.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.retail.member.R;

/** Opens a new second-item discount promotion. */
class DiscountAddClickListener implements View.OnClickListener {

    private final NewDiscountActivity screen;

    DiscountAddClickListener(NewDiscountActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A new activity has no sales id yet, so null is passed. 1, (short) 1 and 0 fill the slots
        // where a header tap passes last version, flag and list position.
        SalesLists.openDetail(screen, NewDiscountDetailActivity.class, "intent_discount_name", screen.getString(R.string.add), "intent_discount_salesid", null, "add", 1,
                (short) 1, screen.shopId, screen.storeNameView.getText().toString(), 0);
    }
}
