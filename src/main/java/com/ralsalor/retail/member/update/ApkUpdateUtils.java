package com.ralsalor.retail.member.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the download of a new app version through the system download manager, and the install
 * of a downloaded package.
 */
public class ApkUpdateUtils {

    private static final String KEY_DOWNLOAD_ID = "downloadId";

    /** Enqueues the download and remembers its id under "downloadId" + fileName. */
    public static void start(Context context, String url, String title, String description, String fileName) {
        long downloadId = FileDownloadManager.getInstance(context).startDownload(url, title, description, fileName);
        SpUtils.getInstance(context).putLong(KEY_DOWNLOAD_ID + fileName, downloadId);
    }

    /** Opens the package installer for the downloaded package. */
    public static void startInstall(Context context, Uri uri, String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
