package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose special prices are listed. */
class PriceStoreClickListener implements View.OnClickListener {

    private final NewPriceActivity screen;

    PriceStoreClickListener(NewPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shopId);
    }
}
