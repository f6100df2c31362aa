// Stand-in for com.orhanobut:logger 1.x Logger (no served version has every call the app makes); writes through android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Logger {
    private static final Settings settings = new Settings();
    private static String defaultTag = "PRETTYLOGGER";

    private Logger() {
    }

    public static Settings init(String tag) {
        defaultTag = tag;
        return settings;
    }

    public static void d(String message) {
        log(Log.DEBUG, defaultTag, message, settings.methodCount);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message, settings.methodCount);
    }

    public static void e(String message) {
        log(Log.ERROR, defaultTag, message, settings.methodCount);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message, settings.methodCount);
    }

    public static void e(Exception e) {
        log(Log.ERROR, defaultTag, Log.getStackTraceString(e), settings.methodCount);
    }

    public static void e(String message, Exception e) {
        log(Log.ERROR, defaultTag, message + "\n" + Log.getStackTraceString(e), settings.methodCount);
    }

    public static void e(String tag, String message, Exception e) {
        log(Log.ERROR, tag, message + "\n" + Log.getStackTraceString(e), settings.methodCount);
    }

    public static void w(String message) {
        log(Log.WARN, defaultTag, message, settings.methodCount);
    }

    public static void w(String tag, String message) {
        log(Log.WARN, tag, message, settings.methodCount);
    }

    public static void w(String message, int methodCount) {
        log(Log.WARN, defaultTag, message, methodCount);
    }

    public static void w(String tag, String message, int methodCount) {
        log(Log.WARN, tag, message, methodCount);
    }

    public static void i(String message) {
        log(Log.INFO, defaultTag, message, settings.methodCount);
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message, settings.methodCount);
    }

    public static void i(String message, int methodCount) {
        log(Log.INFO, defaultTag, message, methodCount);
    }

    public static void i(String tag, String message, int methodCount) {
        log(Log.INFO, tag, message, methodCount);
    }

    public static void v(String message) {
        log(Log.VERBOSE, defaultTag, message, settings.methodCount);
    }

    public static void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, settings.methodCount);
    }

    public static void v(String message, int methodCount) {
        log(Log.VERBOSE, defaultTag, message, methodCount);
    }

    public static void v(String tag, String message, int methodCount) {
        log(Log.VERBOSE, tag, message, methodCount);
    }

    /**
     * ASSERT goes through Log.println here, so the Log.wtf handling that the library uses for this
     * level never runs.
     */
    public static void wtf(String message) {
        log(Log.ASSERT, defaultTag, message, settings.methodCount);
    }

    public static void wtf(String tag, String message) {
        log(Log.ASSERT, tag, message, settings.methodCount);
    }

    public static void wtf(String message, int methodCount) {
        log(Log.ASSERT, defaultTag, message, methodCount);
    }

    public static void wtf(String tag, String message, int methodCount) {
        log(Log.ASSERT, tag, message, methodCount);
    }

    public static void json(String json) {
        json(defaultTag, json);
    }

    public static void json(String tag, String json) {
        if (json == null || json.trim().length() == 0) {
            log(Log.DEBUG, tag, "Empty/Null json content", settings.methodCount);
            return;
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                log(Log.DEBUG, tag, new JSONObject(text).toString(4), settings.methodCount);
            } else if (text.startsWith("[")) {
                log(Log.DEBUG, tag, new JSONArray(text).toString(4), settings.methodCount);
            } else {
                log(Log.ERROR, tag, "Invalid Json: " + text, settings.methodCount);
            }
        } catch (JSONException e) {
            log(Log.ERROR, tag, e.getMessage() + "\n" + json, settings.methodCount);
        }
    }

    /**
     * The message and up to methodCount caller frames go out in a single Log.println call, without
     * the library's bordered box, thread line or 4000-byte chunking. Frames of Logger itself are
     * skipped, so with the default count of 2, the trace Logger.log, Logger.d, caller, caller's
     * caller prints the last two.
     */
    private static void log(int priority, String tag, String message, int methodCount) {
        if (settings.logLevel == LogLevel.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder(String.valueOf(message));
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int shown = 0;
        for (StackTraceElement element : trace) {
            if (shown >= methodCount) {
                break;
            }
            if (element.getClassName().equals(Logger.class.getName())) {
                continue;
            }
            text.append("\n    at ").append(element);
            shown++;
        }
        Log.println(priority, tag, text.toString());
    }
}
