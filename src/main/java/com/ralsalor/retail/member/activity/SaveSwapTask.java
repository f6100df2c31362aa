package com.ralsalor.retail.member.activity;

/** Saves a cut activity. */
class SaveSwapTask extends SalesDetailSaveTask {

    SaveSwapTask(NewReduceDetailActivity screen) {
        super(screen, false);
    }

    static void cancel(SaveSwapTask task) {
        task.stop();
    }
}
