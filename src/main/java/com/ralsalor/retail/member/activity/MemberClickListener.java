/*
 * Toggles members-only on whichever of three screens built it. The special price form goes through
 * GoodsPriceForm.toggleMember, and the swap and gift detail screens go through a fresh SalesDetail
 * wrapper.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Switches members-only on or off. */
class MemberClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    MemberClickListener(NewSwapDetailActivity screen) {
        this.screen = screen;
    }

    MemberClickListener(NewPresentDetailActivity screen) {
        this.screen = screen;
    }

    MemberClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof GoodsPriceActivity) {
            GoodsPriceForm.toggleMember((GoodsPriceActivity) screen);
        } else {
            new SalesDetail(screen).toggleMember();
        }
    }
}
