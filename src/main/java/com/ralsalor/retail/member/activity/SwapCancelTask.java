/*
 * Deletes a swap or gift activity by running the shared save task with delete set, so operate type
 * "del" is sent.
 */
package com.ralsalor.retail.member.activity;

/** Deletes a swap or gift activity. */
class SwapCancelTask extends SalesDetailSaveTask {

    SwapCancelTask(NewSwapDetailActivity screen) {
        super(screen, true);
    }

    SwapCancelTask(NewPresentDetailActivity screen) {
        super(screen, true);
    }

    /**
     * Stops the given task's request in flight and the task itself.
     */
    static void cancel(SwapCancelTask task) {
        task.stop();
    }
}
