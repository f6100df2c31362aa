package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose second-item discount promotions are listed. */
class DiscountStoreClickListener implements View.OnClickListener {

    private final NewDiscountActivity screen;

    DiscountStoreClickListener(NewDiscountActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shopId);
    }
}
