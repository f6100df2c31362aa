package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused name. */
class NameFocusListener2 implements View.OnFocusChangeListener {

    private final BaseTitleActivity screen;

    NameFocusListener2(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new SalesDetail(screen).nameFocus(hasFocus);
    }
}
