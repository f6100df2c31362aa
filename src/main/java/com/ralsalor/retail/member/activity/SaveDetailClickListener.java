/*
 * Save button of the reduce detail form; each click wraps the screen in a new SalesDetail and
 * saves through it.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the detail form. */
class SaveDetailClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    SaveDetailClickListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).save();
    }
}
