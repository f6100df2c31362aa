/*
 * On each tap, a new SalesDetail around the discount detail screen empties the activity's name
 * field.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the name. */
class DetailNameDeleteClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DetailNameDeleteClickListener(NewDiscountDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).clearName();
    }
}
