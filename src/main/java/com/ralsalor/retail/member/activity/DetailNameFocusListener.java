/*
 * Each focus change of the name field goes to a new SalesDetail around the discount detail screen,
 * which shows or hides the clear icon.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused name. */
class DetailNameFocusListener implements View.OnFocusChangeListener {

    private final BaseTitleActivity screen;

    DetailNameFocusListener(NewDiscountDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new SalesDetail(screen).nameFocus(hasFocus);
    }
}
