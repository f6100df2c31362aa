/*
 * Handles delete for the swap detail, present detail and goods price screens. The price screen
 * asks through GoodsPriceForm, and the two detail screens ask through SalesDetail.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Deletes the record, after asking. */
class DeleteClickListener implements View.OnClickListener {

    /**
     * Held as the common base so one field serves all three constructors; the instanceof check in
     * onClick recovers the price screen's type.
     */
    private final BaseTitleActivity screen;

    DeleteClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    DeleteClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    DeleteClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof GoodsPriceActivity) {
            GoodsPriceForm.confirmDelete((GoodsPriceActivity) screen);
        } else {
            new SalesDetail(screen).confirmDelete();
        }
    }
}
