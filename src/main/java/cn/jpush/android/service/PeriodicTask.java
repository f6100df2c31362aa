/*
 * Runs on its own thread: sleeps delaySeconds, then posts message 1011 to the service's handler,
 * which PushHandler turns into ensureConnected on the main thread.
 */
package cn.jpush.android.service;

import cn.jpush.android.util.Logger;

/** Waits the given seconds, then has PushService check its connection. */
public class PeriodicTask implements Runnable {
    private final PushService service;
    private final long delaySeconds;

    public PeriodicTask(PushService service, long delaySeconds) {
        this.service = service;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        try {
            // An interrupt ends the wait early and skips the check.
            Thread.sleep(delaySeconds * 1000L);
        } catch (InterruptedException e) {
            Logger.debugTrace();
            return;
        }
        service.handler.sendEmptyMessage(1011);
    }
}
