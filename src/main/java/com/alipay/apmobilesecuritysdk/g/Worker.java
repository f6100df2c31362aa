/*
 * Drains a TaskQueue on its own thread, taking tasks first in, first out until none remain, then
 * marks the queue as having no worker.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class Worker implements Runnable {
    final TaskQueue queue;

    Worker(TaskQueue queue) {
        this.queue = queue;
    }

    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                Runnable runnable;
                // The empty check and the clearing of thread happen in one locked step, so post
                // cannot see a worker that is about to quit as still running.
                synchronized (queue) {
                    if (queue.tasks.isEmpty()) {
                        queue.thread = null;
                        return;
                    }
                    runnable = queue.tasks.pollFirst();
                }
                if (runnable != null) {
                    try {
                        // An exception from one task is swallowed, so the remaining tasks still
                        // run.
                        runnable.run();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Clears thread if the loop was left by an exception, so the next post can start a new
            // worker; the identity check keeps a newer worker's reference in place.
            synchronized (queue) {
                if (queue.thread == Thread.currentThread())
                    queue.thread = null;
            }
        }
    }
}
