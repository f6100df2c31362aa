/*
 * Forwards each focus change of the name field to SalesDetail.nameFocus, which hands the field,
 * its delete icon and the flag to SalesFields.focus.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused name. */
class ReduceDetailNameFocusListener implements View.OnFocusChangeListener {

    private final BaseTitleActivity screen;

    ReduceDetailNameFocusListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new SalesDetail(screen).nameFocus(hasFocus);
    }
}
