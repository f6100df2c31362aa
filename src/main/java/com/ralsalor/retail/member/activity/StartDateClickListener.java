/*
 * Start date button of the swap and gift forms; each click builds a SalesDetail for the screen and
 * opens its start date picker.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the first day of the activity. */
class StartDateClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    StartDateClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    StartDateClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickStart();
    }
}
