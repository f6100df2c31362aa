/*
 * Downloads a task's URL into the service's external files folder. All the work happens in the
 * constructor, on the calling thread, so building an instance blocks until the download is done. A
 * full copy ends in onSuccess. A reply other than 200 ends in onFailure with 3, missing storage
 * with 2, and any IOException with 1, which is the only result isRetryable accepts.
 */
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.AppEntity;
import cn.jpush.android.data.Entity;
import cn.jpush.android.data.ResourceEntity;
import cn.jpush.android.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a task's file into the service's external files folder, reporting progress and the
 * outcome to the callback. Results: 1 network failure (retryable), 2 storage failure, 3 bad reply.
 */
public class DownloadTask {
    public static final int RESULT_NETWORK = 1;
    public static final int RESULT_STORAGE = 2;
    public static final int RESULT_BAD_REPLY = 3;

    public DownloadTask(DownloadService service, Entity task, Bundle state, DownloadCallback callback, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            // Both timeouts are in milliseconds.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onFailure(RESULT_BAD_REPLY);
                return;
            }
            File dir = service.getExternalFilesDir(null);
            if (dir == null) {
                callback.onFailure(RESULT_STORAGE);
                return;
            }
            // The file is named after the message id, so messageId "42" gives "42.apk" for an app
            // and "42" otherwise. A second download for the same id overwrites the earlier file.
            String name = task.messageId + (task.isApp() ? ".apk" : "");
            File file = new File(dir, name);
            // getContentLength gives -1 when the server sends no length, so onProgress may receive
            // a total of -1.
            long total = connection.getContentLength();
            long done = 0L;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported after each chunk of at most 8192 bytes is written.
                    callback.onProgress(done, total);
                }
            } finally {
                // Both streams are closed even when the copy fails. A failure to write the file is
                // an IOException too, so it is reported with RESULT_NETWORK.
                out.close();
                in.close();
            }
            // The path is stored before onSuccess, so that DownloadService.handleDownloadedFile
            // can find the file.
            if (task.isApp()) {
                ((AppEntity) task).apkPath = file.getPath();
            } else if (task.isResource()) {
                ((ResourceEntity) task).filePath = file.getPath();
            }
            // The number of bytes written is recorded in the caller's bundle, under the message
            // id.
            state.putLong(task.messageId, done);
            callback.onSuccess();
        } catch (IOException e) {
            Logger.warn("DownloadTask", e.toString());
            callback.onFailure(RESULT_NETWORK);
        } finally {
            if (connection != null) {
                // The connection is released on every path, including the early returns above.
                connection.disconnect();
            }
        }
    }

    public static boolean isRetryable(int result) {
        return result == RESULT_NETWORK;
    }
}
