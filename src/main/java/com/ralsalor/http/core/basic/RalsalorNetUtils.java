/*
 * Sets up networking support once: stores the Application in NetAppContextWrapper, records the
 * debug flag that isDebug reports, configures XLog and starts JlLog. Later calls to init return at
 * once, so the first call's isDebug value stays in force.
 */
package com.ralsalor.http.core.basic;

import android.app.Application;

import com.ralsalor.http.util.NetAppContextWrapper;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.jianglei.jllog.JlLog;

public class RalsalorNetUtils {

    private static String TAG = "RALSALOR-NET";

    private static boolean mEnableDebug;
    private static boolean mIsInit;

    public static void init(boolean isDebug, Application context) {
        if (mIsInit) {
            return;
        }
        NetAppContextWrapper.init(context);
        mEnableDebug = isDebug;
        mIsInit = true;
        initLog(isDebug);
        JlLog.start(context, isDebug);
    }

    private static void initLog(boolean isDebug) {
        // In debug mode the level is Integer.MIN_VALUE, so no level falls below it and every log
        // prints; otherwise it is Integer.MAX_VALUE and lower levels are dropped.
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(isDebug ? Integer.MIN_VALUE : Integer.MAX_VALUE)// 指定日志级别，低于该级别的日志将不会被打印
                .st(2)
                .b()
                .build();
        Printer androidPrinter = new AndroidPrinter(2000);         // 通过 android.util.Log 打印日志的打印器
        XLog.init(config, androidPrinter);
    }

    public static boolean isDebug() {
        return mEnableDebug;
    }
}
