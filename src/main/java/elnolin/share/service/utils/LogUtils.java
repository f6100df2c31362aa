/*
 * Thin static front over the orhanobut Logger, so callers do not depend on it directly. init has
 * to be called once to set the global tag, a five-method stack trace and whether anything is
 * logged. Every other method passes its arguments straight to the Logger method with the same
 * name, with optional tag and per-call method count.
 */
package elnolin.share.service.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Log包装类
 */
public final class LogUtils {
    /**
     * With enable false the level is NONE, which silences every call below, including wtf and
     * json.
     */
    public static void init(String LOG_TAG, boolean enable) {
        Logger.init(LOG_TAG)
                .setMethodCount(5)
                .setLogLevel(enable ? LogLevel.FULL : LogLevel.NONE);
    }
    public static void d(String t) {
        Logger.d(t);
    }

    public static void d(String tag, String t) {
        Logger.d(tag,t);
    }

    public static void e(String t) {
        Logger.e(t);
    }

    public static void e(String tag, String t) {
        Logger.e(tag,t);
    }
    public static void e(Exception e) {
        Logger.e(e);
    }

    public static void e(String message, Exception e) {
        Logger.e(message,e);
    }

    public static void e(String tag, String message, Exception e) {
        Logger.e(tag,message,e);
    }

    public static void w(String t) {
        Logger.w(t);
    }

    public static void w(String tag, String t) {
        Logger.w(tag,t);
    }

    /**
     * methodCount overrides, for this one call, the number of stack frames that init set to 5.
     */
    public static void w(String t, int methodCount) {
        Logger.w(t,methodCount);
    }

    public static void w(String tag, String t, int methodCount) {
        Logger.w(tag,t,methodCount);
    }

    public static void i(String t) {
        Logger.i(t);
    }

    public static void i(String tag, String t) {
        Logger.i(tag,t);
    }

    public static void i(String t, int methodCount) {
        Logger.i(t,methodCount);
    }

    public static void i(String tag, String t, int methodCount) {
        Logger.i(tag,t,methodCount);
    }

    public static void v(String t) {
        Logger.v(t);
    }

    public static void v(String tag, String t) {
        Logger.v(tag,t);
    }

    public static void v(String t, int methodCount) {
        Logger.v(t,methodCount);
    }

    public static void v(String tag, String t, int methodCount) {
        Logger.v(tag,t,methodCount);
    }

    public static void wtf(String t) {
        Logger.wtf(t);
    }

    public static void wtf(String tag, String t) {
        Logger.wtf(tag,t);
    }

    public static void wtf(String t, int methodCount) {
        Logger.wtf(t,methodCount);
    }

    public static void wtf(String tag, String t, int methodCount) {
        Logger.wtf(tag,t,methodCount);
    }
    /**
     * Logger formats the string as JSON before it prints it.
     */
    public static void json(String t) {
        Logger.json(t);
    }

    public static void json(String tag, String t) {
        Logger.json(tag,t);
    }

}
