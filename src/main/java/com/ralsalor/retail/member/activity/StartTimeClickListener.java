package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the first day of the special price. */
class StartTimeClickListener implements View.OnClickListener {

    private final GoodsPriceActivity screen;

    StartTimeClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        GoodsPriceForm.pickStart(screen);
    }
}
