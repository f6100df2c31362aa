/*
 * On a click, wraps the cut detail screen in a SalesDetail and empties its name field through
 * clearName.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the name. */
class ReduceDetailNameDeleteListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    ReduceDetailNameDeleteListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).clearName();
    }
}
