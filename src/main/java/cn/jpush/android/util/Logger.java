/*
 * Thin wrappers over android.util.Log. The tagged forms pass tag and message straight through, and
 * d is the same as debug. The no-argument forms log only the place they were called from, under
 * the fixed tag JPush, at the level their name shows. Each level has several aliases that do the
 * same thing.
 */
package cn.jpush.android.util;

import android.util.Log;

/**
 * Log calls of the push part. The no-argument forms stand where the message was built and dropped;
 * they log the calling place.
 */
public final class Logger {
    private static final String TAG = "JPush";

    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    private static void here(int priority) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // In the new Throwable's trace, index 0 is this method, 1 the public no-argument method
        // and 2 its caller, so trace[2] names the call site, such as
        // "…PeriodicTask.run(PeriodicTask.java:142)". A shorter trace logs an empty line.
        Log.println(priority, TAG, trace.length > 2 ? trace[2].toString() : "");
    }

    public static void verbose() {
        here(Log.VERBOSE);
    }

    public static void verboseTrace() {
        here(Log.VERBOSE);
    }

    public static void fine() {
        here(Log.VERBOSE);
    }

    public static void trace() {
        here(Log.VERBOSE);
    }

    public static void debug() {
        here(Log.DEBUG);
    }

    public static void debugTrace() {
        here(Log.DEBUG);
    }

    public static void traceDebug() {
        here(Log.DEBUG);
    }

    public static void d() {
        here(Log.DEBUG);
    }

    public static void info() {
        here(Log.INFO);
    }

    public static void infoTrace() {
        here(Log.INFO);
    }

    public static void traceInfo() {
        here(Log.INFO);
    }

    public static void i() {
        here(Log.INFO);
    }

    public static void warn() {
        here(Log.WARN);
    }

    public static void warnTrace() {
        here(Log.WARN);
    }

    public static void traceWarn() {
        here(Log.WARN);
    }

    public static void error() {
        here(Log.ERROR);
    }

    public static void errorTrace() {
        here(Log.ERROR);
    }

    public static void traceError() {
        here(Log.ERROR);
    }

    public static void e() {
        here(Log.ERROR);
    }
}
