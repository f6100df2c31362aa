/*
 * On each tap, a new SalesDetail around the reduce detail screen asks before deleting the
 * activity.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Deletes the activity, after asking. */
class DeleteDetailClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DeleteDetailClickListener(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).confirmDelete();
    }
}
