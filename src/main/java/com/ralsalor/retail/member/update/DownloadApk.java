/*
 * Starts an APK update download through the system DownloadManager and can show a non-cancellable
 * progress dialog during a forced update. download() derives a file name from the update URL and
 * hands it to the static download. That method checks the id kept in SpUtils against
 * FileDownloadManager's status, so a download that is still pending, running or finished is not
 * started again.
 */
package com.ralsalor.retail.member.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AppUpdateInfoVo;

public class DownloadApk {
    private static final String KEY_DOWNLOAD_ID = "downloadId";
    private AppUpdateInfoVo appUpdateInfoVo;
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    private Context mContext;
    private String appName = "";

    public DownloadApk(Context context) {
        mContext = context;
    }


    public DownloadApk(Context context, AppUpdateInfoVo appUpdateInfoVo) {
        this.appUpdateInfoVo = appUpdateInfoVo;
        mContext = context;
    }

    /**
     * Needs update info with a URL; the name is the text after the last slash, so "x/y/app.apk"
     * gives "app.apk" and a URL ending in a slash gives "".
     */
    private boolean checkData() {
        if (appUpdateInfoVo == null) {
            return false;
        } else if (appUpdateInfoVo.getUrl() == null) {
            return false;
        } else {
            appName = appUpdateInfoVo.getUrl().substring(appUpdateInfoVo.getUrl().lastIndexOf("/") + 1, appUpdateInfoVo.getUrl().length());

            return appName != null ? true : false;
        }
    }

    /**
     * 执行下载操作
     */
    public void download() {
        if (!checkData()) {
            return;
        }
        // The file name serves as both title and description, and the newest version string is the
        // key of the download record.
        download(mContext, appUpdateInfoVo.getUrl(), appName, appName, appUpdateInfoVo.getNewestVersion());
    }

    /**
     * 显示下载进度条
     *
     */
    public void showDownloadDialog(int forceUpdate) {

        // Only forceUpdate 2 builds the dialog; mProgress is found in the inflated layout here, so
        // it stays null for other values.
        if (forceUpdate == 2 ) {

            // 构造软件下载对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("正在更新");
            builder.setCancelable(false);
            // 给下载对话框增加进度条
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.softupdate_progress, null);
            mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
            builder.setView(v);
            mDownloadDialog = builder.create();
            mDownloadDialog.show();
        }


    }

    private void dismissDialog() {
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
    }

    /**
     * 开始下载，已有记录的下载只在失败或系统下载记录已不存在时重新开始
     *
     * @param context     上下文
     * @param url         下载的地址
     * @param title       下载时的标题
     * @param description 下载时的描述
     * @param fileName    下载记录的标识
     */
    public static void download(Context context, String url, String title, String description, String fileName) {
        // The id is stored under "downloadId" plus the key; -1 means no record exists.
        long downloadId = SpUtils.getInstance(context).getLong(KEY_DOWNLOAD_ID + fileName, -1L);
        if (downloadId != -1) {
            FileDownloadManager fdm = FileDownloadManager.getInstance(context);
            int status = fdm.getDownloadStatus(downloadId);
            // Status -1 means DownloadManager has no row for the id, so like a failed download it
            // leads to a fresh start; any other status leaves the existing download alone.
            if (status != DownloadManager.STATUS_FAILED && status != -1) {
                //未失败，不做任何事情
                return;
            }
            ApkUpdateUtils.start(context, url, title, description, fileName);
        } else {
            ApkUpdateUtils.start(context, url, title, description, fileName);
        }
    }
}
