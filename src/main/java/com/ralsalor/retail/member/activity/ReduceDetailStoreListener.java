/*
 * On a click, runs SalesDetail.pickShop, which opens a ShopSelectDialog only for an editable
 * activity whose application shop type is 1.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the activity's shop. */
class ReduceDetailStoreListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    ReduceDetailStoreListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickShop();
    }
}
