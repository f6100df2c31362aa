package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose coupon promotions are listed. */
class CouponStoreClickListener implements View.OnClickListener {

    private final NewCouponActivity screen;

    CouponStoreClickListener(NewCouponActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shopId);
    }
}
