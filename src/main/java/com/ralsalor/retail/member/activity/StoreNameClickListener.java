package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose swap promotions are listed. */
class StoreNameClickListener implements View.OnClickListener {

    private final NewSwapActivity screen;

    StoreNameClickListener(NewSwapActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shipId);
    }
}
