/*
 * Keeps the push part's lasting state in the private preferences file "jpush_state": registration,
 * heartbeat interval, report flags, service state and notification settings. The shared
 * SharedPreferences is created once by init. Methods that take a Context call init themselves. The
 * rest use the field directly and rely on init having already run, for example through
 * GlobalState.checkEnvironment. Every write uses apply(), which returns before the data reaches
 * disk.
 */
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored state of the push part: registration (uid, sid, session), settings and service state,
 * in the preferences file "jpush_state".
 */
public final class SdkState {
    /**
     * Null until init runs; from then on it is the single instance for the process.
     */
    private static SharedPreferences prefs;

    private SdkState() {
    }

    /**
     * The check makes repeat calls no-ops. The application context is used so that the preferences
     * never hold on to an activity. Synchronized so that two first calls cannot both create the
     * instance.
     */
    static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("jpush_state", Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs(Context context) {
        init(context);
        return prefs;
    }

    public static String getStoredAppKey() {
        return prefs.getString("app_key", null);
    }

    /**
     * Writes the four registration values together. ConnectTask calls this after a login reply,
     * with the session time in seconds. clearRegistration removes the same four keys.
     */
    public static void setRegistration(String appKey, long uid, int sid, long sessionTime) {
        prefs.edit().putString("app_key", appKey).putLong("uid", uid).putInt("sid", sid)
                .putLong("session_time", sessionTime).apply();
    }

    public static void clearRegistration() {
        prefs.edit().remove("app_key").remove("uid").remove("sid").remove("session_time").apply();
    }

    /**
     * Returned boxed; 0 means nothing is registered.
     */
    public static Long getUid() {
        return prefs.getLong("uid", 0L);
    }

    public static int getSid() {
        return prefs.getInt("sid", 0);
    }

    public static long getSessionTime() {
        return prefs.getLong("session_time", 0L);
    }

    /** Seconds between heartbeats. */
    public static int getHeartbeatInterval() {
        // Defaults to 290 seconds when nothing is stored.
        return prefs.getInt("heartbeat_interval", 290);
    }

    public static boolean isLoginReportEnabled() {
        // The flag is inverted: this returns true until setLoginReported stores true, and false
        // from then on.
        return !prefs.getBoolean("login_reported", false);
    }

    public static void setLoginReported() {
        prefs.edit().putBoolean("login_reported", true).apply();
    }

    public static boolean isPeriodicReportEnabled() {
        return prefs.getBoolean("periodic_report", true);
    }

    public static boolean isStatusReportEnabled() {
        return prefs.getBoolean("status_report", true);
    }

    /** A status report is due once a day. */
    public static boolean isStatusReportDue(Context context) {
        // The window is 24 * 3600 * 1000 = 86,400,000 ms. With no stored time the reference is 0,
        // so the report counts as due at once.
        return System.currentTimeMillis() - prefs(context).getLong("status_reported_at", 0L) > 24 * 3600 * 1000L;
    }

    public static void setStatusReported(Context context) {
        prefs(context).edit().putLong("status_reported_at", System.currentTimeMillis()).apply();
    }

    public static int getServiceStopState(Context context) {
        return prefs(context).getInt("service_stop", 0);
    }

    public static void setServiceStopState(Context context, int state) {
        prefs(context).edit().putInt("service_stop", state).apply();
    }

    public static boolean isServiceStarted(Context context) {
        return prefs(context).getBoolean("service_started", false);
    }

    public static void setServiceStarted(Context context, boolean started) {
        prefs(context).edit().putBoolean("service_started", started).apply();
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("push_enabled", true);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("push_enabled", enabled).apply();
    }

    /**
     * Defaults to 5 when nothing is stored.
     */
    public static int getMaxNotificationCount(Context context) {
        return prefs(context).getInt("max_notifications", 5);
    }

    public static void setMaxNotificationCount(Context context, int count) {
        prefs(context).edit().putInt("max_notifications", count).apply();
    }

    public static void setPushTime(Context context, String days, String hours) {
        prefs(context).edit().putString("push_days", days).putString("push_hours", hours).apply();
    }

    public static void setSilenceTime(Context context, String silence) {
        prefs(context).edit().putString("silence_time", silence).apply();
    }

    public static void setNotificationStyle(Context context, String style) {
        prefs(context).edit().putString("notification_style", style).apply();
    }
}
