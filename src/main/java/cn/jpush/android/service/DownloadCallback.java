/*
 * Passes DownloadTask's progress and outcome to DownloadService. Every method acts on
 * service.currentTask, so that field must name the task being downloaded while the callback is in
 * use. quiet hides progress only: success and failure are handled either way.
 */
package cn.jpush.android.service;

/** Passes a download's progress and outcome on to DownloadService. */
public class DownloadCallback {
    private final DownloadService service;
    private final boolean quiet;
    private final int notificationId;

    public DownloadCallback(DownloadService service, boolean quiet, int notificationId) {
        this.service = service;
        this.quiet = quiet;
        this.notificationId = notificationId;
    }

    void onProgress(long downloaded, long total) {
        if (!quiet) {
            service.updateProgressNotification(service.currentTask, notificationId, downloaded, total);
        }
    }

    void onSuccess() {
        // The task is removed from the pending list before its file is handled, and its progress
        // notification is cancelled first.
        DownloadService.pendingTasks.remove(service.currentTask);
        service.notificationManager.cancel(notificationId);
        DownloadService.handleDownloadedFile(service, service.currentTask);
    }

    void onFailure(int result) {
        // A network failure keeps the task pending and marks needsRestart; any other failure drops
        // it.
        if (DownloadTask.isRetryable(result)) {
            service.currentTask.needsRestart = true;
        } else {
            DownloadService.pendingTasks.remove(service.currentTask);
        }
        // The message is sent with the result as what, the notification id as arg1 and the task as
        // obj, in the layout DownloadHandler reads.
        service.handler.obtainMessage(result, notificationId, 0, service.currentTask).sendToTarget();
    }
}
