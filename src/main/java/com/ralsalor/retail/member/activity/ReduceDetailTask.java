package com.ralsalor.retail.member.activity;

/** Loads a cut activity into its detail form. */
class ReduceDetailTask extends SalesDetailLoadTask {

    ReduceDetailTask(NewReduceDetailActivity screen) {
        super(screen);
    }

    static void cancel(ReduceDetailTask task) {
        task.stop();
    }
}
