/*
 * On a click, wraps the cut detail screen in a SalesDetail and runs pickEnd, which ignores
 * uneditable activities.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the last day of the activity. */
class ReduceDetailEndListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    ReduceDetailEndListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickEnd();
    }
}
