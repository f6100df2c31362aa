package com.ralsalor.retail.member.activity;

/** Loads a cut activity into its detail form. */
class SwapDetailTask2 extends SalesDetailLoadTask {

    SwapDetailTask2(NewReduceDetailActivity screen) {
        super(screen);
    }

    static void cancel(SwapDetailTask2 task) {
        task.stop();
    }
}
