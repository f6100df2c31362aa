/*
 * Reads the push settings from the app's manifest meta-data into static fields that the rest of
 * the push part reads, such as the app key for login and the server for ConnectTask.
 * checkEnvironment must run before those fields are used. It also sets up SdkState's preferences
 * and the notification icon. It reports success only when an app key was found.
 */
package cn.jpush.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

/**
 * Process-wide state of the push part, read from the manifest's meta-data: the app key
 * (JPUSH_APPKEY) and the push server (JPUSH_SERVER, "host:port").
 */
public final class GlobalState {
    public static final String sdkVersion = "1.0";
    public static String appKey = "";
    public static String serverHost;
    public static int serverPort;
    public static boolean serviceRunning;
    public static boolean periodicTaskEnabled;
    /**
     * Application context stored by checkEnvironment; NotificationHelper.getResourceIds returns an
     * empty map while this is still null.
     */
    public static Context context;

    private GlobalState() {
    }

    /**
     * Synchronized so that calls from several threads do not interleave their writes to the static
     * fields. When the manifest has no meta-data, appKey keeps its earlier value, which is "" on
     * first use.
     */
    public static synchronized boolean checkEnvironment(Context ctx) {
        context = ctx.getApplicationContext();
        SdkState.init(context);
        ResourceIds.notificationIcon = context.getApplicationInfo().icon;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                appKey = meta.getString("JPUSH_APPKEY", "");
                String server = meta.getString("JPUSH_SERVER");
                // A colon at index 0 or no colon at all skips the server, leaving host and port
                // unchanged. The split is at the last colon, so "example.net:3000" gives host
                // "example.net" and port 3000. A non-numeric port throws NumberFormatException,
                // which is caught below.
                if (!StringUtils.isEmpty(server) && server.indexOf(':') > 0) {
                    serverHost = server.substring(0, server.lastIndexOf(':'));
                    serverPort = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            Logger.error("GlobalState", e.toString());
        }
        return !StringUtils.isEmpty(appKey);
    }
}
