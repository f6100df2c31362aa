// Stand-in for jllog's com.jianglei.jllog.JlLog (a debug viewer of network calls): once started in debug, it writes each call to android.util.Log.
package com.jianglei.jllog;

import android.content.Context;
import android.util.Log;

import com.jianglei.jllog.aidl.NetInfoVo;

public class JlLog {
    private static final String TAG = "JlLog";
    private static boolean enabled;

    public static void start(Context context, boolean isDebug) {
        enabled = isDebug;
    }

    public static void notifyNetInfo(NetInfoVo info) {
        if (!enabled || info == null) {
            return;
        }
        StringBuilder text = new StringBuilder(info.isSuccess() ? "ok " : "failed ").append(info.getUrl());
        text.append("\nquery: ").append(info.getRequsetUrlParams());
        text.append("\nheaders: ").append(info.getRequestHeader());
        text.append("\nform: ").append(info.getRequestForm());
        text.append(info.isSuccess() ? "\nresponse: " + info.getResponseJson() : "\nerror: " + info.getErrorMsg());
        Log.d(TAG, text.toString());
    }
}
