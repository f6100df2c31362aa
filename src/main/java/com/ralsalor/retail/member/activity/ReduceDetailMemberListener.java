/*
 * On a click, wraps the screen in a SalesDetail and flips the member switch through toggleMember,
 * which ignores uneditable activities.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Switches members-only on or off. */
class ReduceDetailMemberListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    ReduceDetailMemberListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).toggleMember();
    }
}
