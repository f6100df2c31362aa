/*
 * On each tap, a new SalesDetail around the discount detail screen asks before deleting the
 * activity.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Deletes the activity, after asking. */
class DetailDeleteClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DetailDeleteClickListener(NewDiscountDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).confirmDelete();
    }
}
