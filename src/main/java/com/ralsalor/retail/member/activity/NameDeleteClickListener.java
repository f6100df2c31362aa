/*
 * Clears the promotion name on the swap or gift detail screen by wrapping the screen in a new
 * SalesDetail on each tap and calling clearName.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the name. */
class NameDeleteClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    NameDeleteClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    NameDeleteClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).clearName();
    }
}
