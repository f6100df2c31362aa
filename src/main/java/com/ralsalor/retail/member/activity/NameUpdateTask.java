package com.ralsalor.retail.member.activity;

/** Deletes a cut activity. */
class NameUpdateTask extends SalesDetailSaveTask {

    NameUpdateTask(NewReduceDetailActivity screen) {
        super(screen, true);
    }

    static void cancel(NameUpdateTask task) {
        task.stop();
    }
}
