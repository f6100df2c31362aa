/*
 * On a click, runs SalesDetail.pickStart, which compares the picked date with the loaded start
 * date, or today when none was loaded.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the first day of the activity. */
class ReduceDetailStartListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    ReduceDetailStartListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickStart();
    }
}
