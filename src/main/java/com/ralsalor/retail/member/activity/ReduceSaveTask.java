/*
 * Save task of the cut detail screen; SalesDetail.newTask(false) creates it.
 */
package com.ralsalor.retail.member.activity;

/** Saves a cut activity. */
class ReduceSaveTask extends SalesDetailSaveTask {

    ReduceSaveTask(NewReduceDetailActivity screen) {
        super(screen, false);
    }

    static void cancel(ReduceSaveTask task) {
        task.stop();
    }
}
