package com.ralsalor.retail.member.activity;

/** Loads a swap or gift activity into its detail form. */
class SwapDetailTask extends SalesDetailLoadTask {

    SwapDetailTask(NewSwapDetailActivity screen) {
        super(screen);
    }

    SwapDetailTask(NewPresentDetailActivity screen) {
        super(screen);
    }

    static void cancel(SwapDetailTask task) {
        task.stop();
    }
}
