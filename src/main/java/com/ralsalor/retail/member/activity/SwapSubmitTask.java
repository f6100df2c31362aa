/*
 * Saves a swap activity from NewSwapDetailActivity through SalesDetailSaveTask, with false as its
 * flag.
 */
package com.ralsalor.retail.member.activity;

/** Saves a swap activity. */
class SwapSubmitTask extends SalesDetailSaveTask {

    SwapSubmitTask(NewSwapDetailActivity screen) {
        super(screen, false);
    }

    static void cancel(SwapSubmitTask task) {
        task.stop();
    }
}
