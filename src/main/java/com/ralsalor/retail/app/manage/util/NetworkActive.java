/*
 * Reports whether the device has an active, connected network, returning false when the
 * connectivity service or the active network info is missing.
 */
package com.ralsalor.retail.app.manage.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkActive {

    /**
     * 当前是否连着网络。
     */
    public static boolean isNetworkActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
