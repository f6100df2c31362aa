package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose cut promotions are listed. */
class ReduceStoreClickListener implements View.OnClickListener {

    private final NewReduceActivity screen;

    ReduceStoreClickListener(NewReduceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shopId);
    }
}
