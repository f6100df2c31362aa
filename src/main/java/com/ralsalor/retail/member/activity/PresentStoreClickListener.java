/*
 * Opens the shared shop picker with the gift screen's current shop id, the same picker the special
 * price list uses.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the shop whose gift promotions are listed. */
class PresentStoreClickListener implements View.OnClickListener {

    private final NewPresentActivity screen;

    PresentStoreClickListener(NewPresentActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.pickShop(screen, screen.shipId);
    }
}
