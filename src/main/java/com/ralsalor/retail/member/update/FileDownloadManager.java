/*
 * Wraps the system DownloadManager in a lazily created singleton that enqueues downloads and looks
 * up a download's status, local path or content Uri by id. The first getInstance call fixes the
 * DownloadManager and stores the application context in a static field. The static helpers
 * intentAvailable and canDownloadState read that field, so getInstance must run before them.
 */
package com.ralsalor.retail.member.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.util.List;

public class FileDownloadManager {

    private DownloadManager dm;

    private static Context context;
    /**
     * Created without synchronization, so the context of the first caller decides the instance.
     */
    private static FileDownloadManager instance;

    private FileDownloadManager(Context context) {
        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        FileDownloadManager.context = context.getApplicationContext();
    }

    public static FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    /**
     * True when at least one activity can handle the intent under MATCH_DEFAULT_ONLY.
     */
    public static boolean intentAvailable(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * @return 是否开启了下载管理
     */
    public static boolean canDownloadState() {
        // Default or enabled states count as available; any of the three disabled states, or an
        // exception such as the downloads package being absent, gives false.
        try {
            int state = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The download runs on Wi-Fi only, shows a notification while running and after completion,
     * and is saved as fileName in the public Downloads directory; the returned id identifies it in
     * later queries.
     */
    public long startDownload(final String url, String title, String description, String fileName) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(title);
        request.setDescription(description);
        return dm.enqueue(request);
    }

    /**
     * Returns the COLUMN_LOCAL_URI string of the matching row, or null when no row matches; the
     * cursor is closed in every case.
     */
    public String getDownloadPath(long downloadId) {
        String ret = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = dm.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ret = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                cursor.close();
            }
        }
        return ret;
    }

    public Uri getDownloadUri(long downloadId) {
        return dm.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDm() {
        return dm;
    }

    /**
     * -1 when the cursor is null or empty, which callers read as no record; otherwise one of the
     * DownloadManager STATUS_ constants.
     */
    public int getDownloadStatus(long downloadId) {
        int ret = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = dm.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ret = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        return ret;
    }
}
