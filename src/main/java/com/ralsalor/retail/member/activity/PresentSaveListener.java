/*
 * Starts a save only when validateInput passes, and keeps the task in presentTask. A failed check
 * starts nothing.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the gift goods after the form's checks. */
class PresentSaveListener implements View.OnClickListener {

    private final GoodsPresentActivity form;

    PresentSaveListener(GoodsPresentActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (form.validateInput()) {
            form.presentTask = new PresentTask(form);
            form.presentTask.execute();
        }
    }
}
