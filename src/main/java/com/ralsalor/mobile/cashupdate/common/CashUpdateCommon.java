/*
 * Helpers that build the install and browser intents and choose where downloaded APKs are saved.
 */
package com.ralsalor.mobile.cashupdate.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class CashUpdateCommon {
    /**
     * Suffix appended to the package name to form the FileProvider authority; it has to match a
     * provider declared for the app, and setAUTHORITIES must run before installIntent to change
     * it.
     */
    private static String AUTHORITIES = ".update.fileprovide";

    public static void setAUTHORITIES(String AUTHORITIES) {
        CashUpdateCommon.AUTHORITIES = AUTHORITIES;
    }

    public static Intent installIntent(Context context, String path){
        File file=new File(path);
        Intent intent =new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //判断版本大于等于7.0
        Uri fileUri;
        // Above API 23 (Android 7.0 and later) a file URI cannot be handed to another app, so
        // FileProvider supplies a content URI with temporary read permission.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            //provider authorities
            fileUri= FileProvider.getUriForFile(context,context.getApplicationInfo().packageName+AUTHORITIES,file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            fileUri=Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri,"application/vnd.android.package-archive");
        return intent;
    }
    //启动浏览器

    public static Intent webLauncher(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    public static String getSaveFileName(String urlStr) {
        if (urlStr != null && !TextUtils.isEmpty(urlStr)) {
            // Keeps the last path segment with its leading slash, e.g. a/b/app.apk gives /app.apk;
            // File(parent, child) still places it inside the download directory.
            return urlStr.substring(urlStr.lastIndexOf("/"));
        }
        return "noName.apk";
    }


    public static File getDownloadDir(Context context) {
        File file;
        String env_status = Environment.getExternalStorageState();
        // Uses the external cache when external storage is mounted, otherwise the internal cache,
        // and creates the directory if it is absent.
        if (env_status.equals(Environment.MEDIA_MOUNTED)) {
            file = new File(context.getExternalCacheDir(), "");

        } else {
            file = new File(context.getCacheDir(), "");

        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
