package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the last day of the special price. */
class EndTimeClickListener implements View.OnClickListener {

    private final GoodsPriceActivity screen;

    EndTimeClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        GoodsPriceForm.pickEnd(screen);
    }
}
