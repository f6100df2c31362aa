/*
 * Save button handler shared by the swap, gift and special price forms. The special price form
 * saves through GoodsPriceForm; the other two save through a SalesDetail built from the screen on
 * each click.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the form. */
class SaveClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    SaveClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    SaveClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    SaveClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The constructor that was used decides the branch; only a GoodsPriceActivity takes this
        // one.
        if (screen instanceof GoodsPriceActivity) {
            GoodsPriceForm.save((GoodsPriceActivity) screen);
        } else {
            new SalesDetail(screen).save();
        }
    }
}
