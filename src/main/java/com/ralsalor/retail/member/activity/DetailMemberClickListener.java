/*
 * On each tap, a new SalesDetail around the discount detail screen flips the members-only setting
 * of the activity.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Switches members-only on or off. */
class DetailMemberClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DetailMemberClickListener(NewDiscountDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).toggleMember();
    }
}
