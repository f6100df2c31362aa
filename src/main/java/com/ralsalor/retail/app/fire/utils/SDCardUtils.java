/*
 * Reports whether external storage is currently mounted for reading and writing.
 */
package com.ralsalor.retail.app.fire.utils;

import android.os.Environment;

public class SDCardUtils {

    /**
     * SD 卡是否已挂载可用。
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
