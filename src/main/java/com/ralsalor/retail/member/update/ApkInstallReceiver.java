/*
 * Opens the installer for one app version once its download ends. It ignores any broadcast that is
 * not a download-complete, or whose id differs from the id stored for this version. On a match it
 * gets the file's uri and path from FileDownloadManager and passes them to
 * ApkUpdateUtils.startInstall.
 */
package com.ralsalor.retail.member.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Waits for the download of one app version to complete, then opens its install.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    private final String version;

    public ApkInstallReceiver(String version) {
        this.version = version;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // ApkUpdateUtils.start stores the id under "downloadId" + fileName, so the version given
        // here must be that same fileName.
        long expected = SpUtils.getInstance(context).getLong("downloadId" + version, -1L);
        if (downloadId == -1L || downloadId != expected) {
            return;
        }
        FileDownloadManager manager = FileDownloadManager.getInstance(context);
        Uri uri = manager.getDownloadUri(downloadId);
        if (uri != null) {
            ApkUpdateUtils.startInstall(context, uri, manager.getDownloadPath(downloadId));
        }
    }
}
