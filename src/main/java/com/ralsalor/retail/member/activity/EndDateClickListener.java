/*
 * Click handler for the swap or gift detail form that, on each tap, wraps the screen in a new
 * SalesDetail and asks it to pick the end day.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the last day of the activity. */
class EndDateClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    EndDateClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    EndDateClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickEnd();
    }
}
