/*
 * Sends the add form's cut rule only when the form's validateInput accepts its fields, keeping the
 * new ReduceAddTask in the form's loadTask field.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the cut rule after the form's checks. */
class ReduceAddSaveClickListener implements View.OnClickListener {

    private final NewReduceAddActivity form;

    ReduceAddSaveClickListener(NewReduceAddActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // When the check fails, no task is created and the form stays open for corrections.
        if (form.validateInput()) {
            form.loadTask = new ReduceAddTask(form);
            form.loadTask.execute();
        }
    }
}
