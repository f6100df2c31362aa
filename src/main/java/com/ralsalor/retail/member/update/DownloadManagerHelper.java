package com.ralsalor.retail.member.update;

import android.content.Context;

/**
 * The download manager helper under the name the loading screen uses.
 */
public class DownloadManagerHelper {

    public static FileDownloadManager getInstance(Context context) {
        return FileDownloadManager.getInstance(context);
    }
}
