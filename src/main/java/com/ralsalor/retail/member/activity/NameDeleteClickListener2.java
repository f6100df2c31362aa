package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the name. */
class NameDeleteClickListener2 implements View.OnClickListener {

    private final BaseTitleActivity screen;

    NameDeleteClickListener2(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).clearName();
    }
}
