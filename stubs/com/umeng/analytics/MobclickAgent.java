// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (the calls the app makes); nothing is reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * No online parameters are fetched here, because the body is empty.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "onResume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "onPause " + context.getClass().getName());
        }
    }

    public static void onEvent(Context context, String eventId) {
        if (debugMode) {
            Log.d(TAG, "onEvent " + eventId);
        }
    }
}
