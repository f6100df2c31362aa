/*
 * Delete task of the cut detail screen; SalesDetail.newTask(true) creates it for a confirmed
 * delete.
 */
package com.ralsalor.retail.member.activity;

/** Deletes a cut activity. */
class ReduceDeleteTask extends SalesDetailSaveTask {

    ReduceDeleteTask(NewReduceDetailActivity screen) {
        super(screen, true);
    }

    static void cancel(ReduceDeleteTask task) {
        task.stop();
    }
}
