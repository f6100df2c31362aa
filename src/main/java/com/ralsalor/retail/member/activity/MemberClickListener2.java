package com.ralsalor.retail.member.activity;

import android.view.View;

/** Switches members-only on or off. */
class MemberClickListener2 implements View.OnClickListener {

    private final BaseTitleActivity screen;

    MemberClickListener2(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).toggleMember();
    }
}
