/*
 * Starts a SwapSaveTask only once the form's validateInput accepts the fields.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the swap goods after the form's checks. */
class SwapSaveClickListener implements View.OnClickListener {

    private final GoodsSwapActivity form;

    SwapSaveClickListener(GoodsSwapActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (form.validateInput()) {
            // The task is kept in form.saveTask, the same field that SwapSaveTask.again writes.
            form.saveTask = new SwapSaveTask(form);
            form.saveTask.execute();
        }
    }
}
