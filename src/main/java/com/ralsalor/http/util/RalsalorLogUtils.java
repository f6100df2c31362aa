/*
 * Static logging facade forwarding each level to XLog; the two-argument d logs under the caller's
 * tag through XLog's per-call builder chain.
 */
package com.ralsalor.http.util;

import com.elvishew.xlog.XLog;

public class RalsalorLogUtils {

    private static final String TAG = "RalsalorNet";


    public static void e(String message) {
        XLog.e(message);
    }

    public static void d(String message) {
        XLog.d(message);
    }


    public static void json(String json) {
        XLog.json(json);
    }


    public static void w(String message) {
        XLog.w(message);
    }

    public static void d(String tag, String message) {
        XLog.nst().nt().nb().tag(tag).d(message);
    }

}
