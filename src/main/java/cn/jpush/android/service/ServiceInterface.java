/*
 * Wraps starting and stopping PushService and DownloadService together with the started and stop
 * flags kept in SdkState. Push starts either directly or after a delay on the main looper. A
 * network-up event starts it again unless push was stopped. Stopping clears the started flag
 * before the service itself is stopped.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.SdkState;
import cn.jpush.android.data.Entity;
import cn.jpush.android.helpers.ConnectingHelper;

/** Starts and stops the push and download services, and keeps their stored state. */
public final class ServiceInterface {
    private ServiceInterface() {
    }

    public static void setServiceStarted(Context context, boolean started) {
        SdkState.setServiceStarted(context, started);
    }

    /** Push resumes when the service had been started and was not stopped since. */
    public static boolean shouldResume(Context context) {
        // Stop state 0 means not stopped, while isPushStopped treats any positive value as
        // stopped.
        return SdkState.isServiceStarted(context) && SdkState.getServiceStopState(context) == 0;
    }

    public static boolean isPushStopped(Context context) {
        return SdkState.getServiceStopState(context) > 0;
    }

    public static void startPushService(final Context context, int delayMillis) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                context.startService(new Intent(context, PushService.class));
            }
        };
        // With a zero or negative delay the service starts at once on the caller's thread.
        // Otherwise a main-looper Handler posts it, so 5000 starts it about five seconds later.
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(start, delayMillis);
        } else {
            start.run();
        }
    }

    public static void stopPushService(Context context) {
        setServiceStarted(context, false);
        context.stopService(new Intent(context, PushService.class));
    }

    public static void onNetworkConnected(Context context) {
        if (!isPushStopped(context)) {
            startPushService(context, 0);
        }
    }

    public static void onNetworkDisconnected(Context context) {
        ConnectingHelper.sendConnectionChanged(context, ConnectionState.b);
    }

    public static void restartDownload(Context context, Entity task) {
        // The flag is cleared on the passed entity itself before it goes into the intent as the
        // extra named by DownloadService.strings[2].
        task.needsRestart = false;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.strings[2], task);
        context.startService(intent);
    }
}
