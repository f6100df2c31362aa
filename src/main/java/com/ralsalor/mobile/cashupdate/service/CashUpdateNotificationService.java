/*
 * Downloads an apk on a worker thread started by onStartCommand and shows its progress in one
 * notification that each update replaces. startDownload packs the url, sound flag and icons into
 * the start intent. The worker runs download, then finish unless the service was stopped, and then
 * stops the service itself. stopDownload destroys the service, and onDestroy raises the stopped
 * flag that both the read loop and the worker check, so a stopped download ends without a result
 * notice. A null path from download stands for any failure and makes finish post the error text
 * instead of the install notice.
 */
package com.ralsalor.mobile.cashupdate.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import com.ralsalor.mobile.cashupdate.common.CashUpdateCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk in the background with its progress in a notification; when done, the
 * notification opens the installer and the installer is started.
 */
public class CashUpdateNotificationService extends Service {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_VOICE = "acceptVoice";
    private static final String EXTRA_SMALL_ICO = "smallIco";
    private static final String EXTRA_LARGE_ICO = "largeIco";
    private static final String CHANNEL_ID = "cash_update";
    /**
     * Every notify call uses this one id, so the progress, failure and completion notices replace
     * each other in a single slot.
     */
    private static final int NOTIFICATION_ID = 0x5501;

    /**
     * Declared volatile because onDestroy writes it on the main thread while the worker thread
     * reads it.
     */
    private volatile boolean stopped;
    /**
     * Set on the first start and never cleared, so one service instance runs at most one download.
     */
    private Thread worker;

    public static void startDownload(Context context, String url, boolean isAcceptVoice, int smallIco, int largeIco) {
        Intent intent = new Intent(context, CashUpdateNotificationService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_VOICE, isAcceptVoice);
        intent.putExtra(EXTRA_SMALL_ICO, smallIco);
        intent.putExtra(EXTRA_LARGE_ICO, largeIco);
        context.startService(intent);
    }

    public static void stopDownload(Context context) {
        context.stopService(new Intent(context, CashUpdateNotificationService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores a missing intent and any start that arrives while a download is already running;
        // the first url wins.
        if (intent == null || worker != null) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        final boolean voice = intent.getBooleanExtra(EXTRA_VOICE, false);
        // Without a small icon extra the platform download icon is used; a large icon of 0 means
        // none (see builder).
        final int smallIco = intent.getIntExtra(EXTRA_SMALL_ICO, android.R.drawable.stat_sys_download);
        final int largeIco = intent.getIntExtra(EXTRA_LARGE_ICO, 0);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = download(url, voice, smallIco, largeIco);
                if (!stopped) {
                    finish(path, voice, smallIco, largeIco);
                }
                // Runs after a success, a failure or a stop alike, so the service ends once its
                // worker is done.
                stopSelf();
            }
        });
        worker.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }

    /**
     * Writes the response body to the download dir under a name taken from the url, overwriting
     * any earlier file, and returns its absolute path. It returns null on a non-200 status, on any
     * exception, or when stopped during the read.
     */
    private String download(String urlStr, boolean voice, int smallIco, int largeIco) {
        File file = new File(CashUpdateCommon.getDownloadDir(this), CashUpdateCommon.getSaveFileName(urlStr));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(20 * 1000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // getContentLength gives -1 when the length is unknown; the total > 0 check below then
            // skips every percentage update, and only the 0% notice shows.
            double total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, false);
            try {
                byte[] buffer = new byte[1024];
                int length;
                long read = 0;
                int count = 0;
                // Only this first notice uses the caller's sound flag; the later progress notices
                // pass false, so sound can play only at the start.
                notify(builder(voice, smallIco, largeIco).setContentText("0%").setProgress(100, 0, false).build());
                while (!stopped && (length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                    read += length;
                    count += length;
                    // Redraws only after more than the threshold bytes since the last redraw, not
                    // on every 1 KB buffer. Example: 3,000,000 read of 12,000,000 gives 3,000,000
                    // * 100 / 12,000,000 = 25%.
                    if (count > CashUpdateDialogService.UPDATE_NUMBER_SIZE && total > 0) {
                        int progress = (int) (read * 100 / total);
                        notify(builder(false, smallIco, largeIco).setContentText(progress + "%")
                                .setProgress(100, progress, false).build());
                        count = 0;
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            // A stop during the loop leaves the file as far as it was written but reports null.
            return stopped ? null : file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(String path, boolean voice, int smallIco, int largeIco) {
        if (path == null) {
            notify(builder(voice, smallIco, largeIco).setContentText("下载更新失败，请检查网络后重试")
                    .setAutoCancel(true).build());
            return;
        }
        Intent install = CashUpdateCommon.installIntent(this, path);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with this install intent;
        // FLAG_IMMUTABLE keeps other apps from altering it.
        PendingIntent pending = PendingIntent.getActivity(this, 0, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(builder(voice, smallIco, largeIco).setContentText("下载完成，点击安装")
                .setContentIntent(pending).setAutoCancel(true).build());
        // Besides posting the tappable notice, opens the installer at once.
        startActivity(install);
    }

    private Notification.Builder builder(boolean voice, int smallIco, int largeIco) {
        Notification.Builder builder;
        // From Android O on, a notification needs a channel; creating a channel again with an
        // existing id only updates it, so doing this for each notice adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "update",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // With sound off, setOnlyAlertOnce keeps repeated updates under the same id from alerting
        // again.
        builder.setSmallIcon(smallIco).setContentTitle("正在下载新版本").setOnlyAlertOnce(!voice);
        if (voice) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (largeIco != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIco));
        }
        return builder;
    }

    private void notify(Notification notification) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}
