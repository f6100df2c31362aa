/*
 * Runs posted tasks one after another on a single background thread that starts on demand and
 * stops when the queue is empty. post and Worker share tasks and thread under this object's
 * monitor.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class TaskQueue {
    private static TaskQueue instance = new TaskQueue();
    Thread thread = null;
    LinkedList<Runnable> tasks = new LinkedList();

    public static TaskQueue getInstance() {
        return instance;
    }

    public final synchronized void post(Runnable runnable) {
        this.tasks.add(runnable);
        // Worker clears thread under the same lock once tasks is empty, so a task added here is
        // either taken by the running worker or starts a new one.
        if (this.thread == null) {
            this.thread = new Thread(new Worker(this));
            this.thread.start();
        }
    }
}
