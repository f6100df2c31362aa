/*
 * Starts the coupon detail screen in "add" mode with no id, version 1 and flag 1, passing the
 * screen's shop id, the shown store name and position 0.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.retail.member.R;

/** Opens a new coupon promotion. */
class CouponAddClickListener implements View.OnClickListener {

    private final NewCouponActivity screen;

    CouponAddClickListener(NewCouponActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.openDetail(screen, NewCouponDetailActivity.class, "intet_coupon_name", screen.getString(R.string.add), "intet_couponid", null, "add", 1,
                (short) 1, screen.shopId, screen.storeNameView.getText().toString(), 0);
    }
}
