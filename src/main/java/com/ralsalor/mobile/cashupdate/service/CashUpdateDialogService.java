/*
 * Downloads an APK on a background AsyncTask and reports start, progress and completion through a
 * Handler to an OnUpdateDialogListener. That listener is either one the caller supplies or a
 * built-in progress dialog that launches the installer at the end. State lives in static fields,
 * so one download and one listener are tracked at a time and each startDownload replaces the
 * previous ones. The task posts MSG_START before running, MSG_DOWNLOAD as bytes arrive and
 * MSG_SUCCESS with the saved path, and the handler forwards each to the listener. A failed
 * download instead stops the task, hides the listener and shows a toast.
 */
package com.ralsalor.mobile.cashupdate.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralsalor.mobile.cashupdate.common.CashUpdateCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class CashUpdateDialogService {
    private static final int MSG_START = 0;
    private static final int MSG_DOWNLOAD = 1;
    private static final int MSG_SUCCESS = 2;
    /**
     * Bytes that must arrive between progress reports: 10 × 1024 = 10240.
     */
    public static final int UPDATE_NUMBER_SIZE = 10 * 1024;
    private static boolean DEBUG = true;
    private static String TAG = CashUpdateDialogService.class.getSimpleName();

    private static String fileUrl;
    /**
     * Last started task and listener, shared with stopDownload and the handler; stopDownload acts
     * on whichever was set most recently.
     */
    private static DownloadApk downloadAsyncTask;
    private static OnUpdateDialogListener updateDialogListener;
    /**
     * Progress dialog of the built-in listener, set by show and cleared by hide.
     */
    private static AlertDialog mDialog;

    /**
     * The UpdateHandler is created here, so it binds to the calling thread's Looper; this must be
     * called from a thread that has one, normally the main thread.
     */
    public static void startDownload(Activity activity, String url, OnUpdateDialogListener listener) {
        UpdateHandler updateHandler = new UpdateHandler(activity);
        // The listener must be set before execute, because the MSG_START posted from onPreExecute
        // makes the handler call it.
        CashUpdateDialogService.updateDialogListener = listener;
        fileUrl = url;
        downloadAsyncTask = new DownloadApk(updateHandler, activity);
        downloadAsyncTask.execute(url);
    }

    public static void startDownload(final Activity activity, String fileUrl) {

        UpdateHandler handler = new UpdateHandler(activity);
        CashUpdateDialogService.fileUrl = fileUrl;
        // Built-in listener: a message dialog shows the percentage, and on success the install
        // intent is started from the activity.
        CashUpdateDialogService.updateDialogListener = new OnUpdateDialogListener() {
            @Override
            public void show() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("准备下载中，请稍候...");
                mDialog = builder.show();
                mDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void update(int progress) {
                // Relies on show having run first to set mDialog.
                mDialog.setMessage("已下载：" + progress + "%");
            }

            @Override
            public void success(Intent intent) {
                activity.startActivity(intent);
            }

            @Override
            public void hide() {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        };
        downloadAsyncTask = new DownloadApk(handler, activity);
        downloadAsyncTask.execute(fileUrl);
    }

    /**
     * Cancels the task with interruption allowed and hides the current listener's UI; each step is
     * skipped when its field was never set.
     */
    public static void stopDownload() {
        if (downloadAsyncTask != null) {
            downloadAsyncTask.cancel(true);
        }
        if (updateDialogListener != null) {
            updateDialogListener.hide();
        }
    }

    public interface OnUpdateDialogListener {
        void show();

        void update(int progress);

        void success(Intent intent);

        void hide();
    }

    /**
     * Runs the listener callbacks on the thread that owns the handler; it holds the activity
     * weakly, and needs it only to build the install intent.
     */
    static class UpdateHandler extends Handler {

        WeakReference<Activity> mActivityWeakReference;

        UpdateHandler(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    updateDialogListener.show();
                    break;

                case MSG_DOWNLOAD:
                    int progress = msg.getData().getInt("progress", 0);
                    updateDialogListener.update(progress);
                    break;

                case MSG_SUCCESS:
                    // The dialog is hidden before the install intent is built and handed on, so no
                    // progress dialog stays over the installer.
                    updateDialogListener.hide();
                    Intent intent = CashUpdateCommon.installIntent(mActivityWeakReference.get(), msg.getData().getString("path"));
                    updateDialogListener.success(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Takes the URL as its only parameter and returns the saved file's absolute path, or null on
     * failure; it reaches the handler and activity only through weak references.
     */
    private static class DownloadApk extends AsyncTask<String, Integer, String> {


        private WeakReference<Handler> handlerWeakReference;
        private WeakReference<Activity> activityWeakReference;

        public DownloadApk(Handler handler, Activity activity) {
            this.handlerWeakReference = new WeakReference<>(handler);
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                handler.sendEmptyMessage(MSG_START);
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            String urlStr = strings[0];
            HttpURLConnection connection = null;
            Handler handler = handlerWeakReference.get();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            // The file name is the URL's last segment, placed inside the cache directory chosen by
            // CashUpdateCommon.
            File file = new File(CashUpdateCommon.getDownloadDir(activityWeakReference.get()), CashUpdateCommon.getSaveFileName(urlStr));
            if (DEBUG) {
                Log.d(TAG, "download url is " + urlStr);
                Log.d(TAG, "download apk cache at " + file.getAbsolutePath());
            }

            double storage = 0;
            int count = 0;
            double read = 0;
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                /************* 开始下载 *************/
                URL url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setConnectTimeout(20 * 1000);
                connection.setReadTimeout(20 * 1000);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                // Compressed responses are accepted here, so the stream is unwrapped below
                // according to Content-Encoding.
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.connect();
                if (DEBUG) Log.d(TAG, "download status code: " + connection.getResponseCode());

                // Only status 200 yields a path; any other status, and any exception, fall through
                // to return null.
                if (connection.getResponseCode() == 200) {
                    double sumStorage = connection.getContentLength();
                    // Any earlier file with the same name is replaced rather than appended to.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    inputStream = connection.getInputStream();
                    String contentEncoding = connection.getContentEncoding();
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        inputStream = new GZIPInputStream(inputStream);
                    } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
                        inputStream = new InflaterInputStream(inputStream);
                    }
                    fileOutputStream = new FileOutputStream(file, false);
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                        read = length;
                        storage += read;
                        count += length;
                        //更新进度条
                        if (count > UPDATE_NUMBER_SIZE) {
                            publishProgress((int) ((storage * 100) / sumStorage));
                            Log.e("test", storage + "----" + sumStorage);
                            count = 0;
                        }
                    }
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (DEBUG) Log.d(TAG, "current progress is " + values[0]);
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                Message message = new Message();
                message.what = MSG_DOWNLOAD;
                Bundle bundle = new Bundle();
                bundle.putInt("progress", values[0]);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @Override
        protected void onPostExecute(String Path) {
            super.onPostExecute(Path);
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                if (Path != null) {
                    Message message = new Message();
                    message.what = MSG_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", Path);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    stopDownload();
                    if(updateDialogListener != null) {
                        updateDialogListener.hide();
                    }
                    Toast.makeText(activityWeakReference.get(), "下载更新失败，请检查网络后重试", Toast.LENGTH_LONG).show();

                }
            }

        }
    }


}
