package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the first day of the activity. */
class StartDateClickListener2 implements View.OnClickListener {

    private final BaseTitleActivity screen;

    StartDateClickListener2(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickStart();
    }
}
