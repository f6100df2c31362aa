/*
 * Shop button of the swap and gift forms; each click builds a SalesDetail for the screen and lets
 * it pick the activity's shop.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the activity's shop. */
class StoreClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    StoreClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    StoreClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickShop();
    }
}
