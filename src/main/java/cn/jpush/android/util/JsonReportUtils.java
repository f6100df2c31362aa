/*
 * Collects the push part's checks of the device, network and app packages, and builds the intents
 * that open finished downloads. Network state is read live from ConnectivityManager. The exception
 * is getDeviceInfo, which also depends on the networkUp flag last set through updateNetworkState
 * or refreshNetworkState. Download intents share fileUri, so the apk install and the file view
 * take the same path to a readable link.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import cn.jpush.android.GlobalState;
import cn.jpush.android.SdkState;
import cn.jpush.android.data.AppEntity;
import cn.jpush.android.data.Entity;
import cn.jpush.android.data.ResourceEntity;

import java.io.File;

/** Device, network and package checks of the push part. */
public final class JsonReportUtils {
    private static final String TAG = "JsonReportUtils";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Last state passed to updateNetworkState; false until the first call.
     */
    private static boolean networkUp;

    private JsonReportUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also grants when the app itself holds the permission, not
        // only when an IPC caller does.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /** The ConnectivityManager type of the active network (1 is Wi-Fi), -1 when there is none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    /** The name of a TelephonyManager network type. */
    public static String getNetworkTypeName(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "NR";
            // Any code not listed, including newer TelephonyManager types, yields "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }

    public static void updateNetworkState(Context context, boolean connected) {
        // Only a static field is set, so the value lasts per process and starts over as false in a
        // new one.
        networkUp = connected;
        Logger.debug(TAG, "network " + (connected ? "up" : "down"));
    }

    public static void refreshNetworkState(Context context) {
        updateNetworkState(context, isNetworkConnected(context));
    }

    public static String getDeviceInfo(Context context) {
        // Joins model, release and network type with commas; for example, a model X on release 13
        // over Wi-Fi gives "X,13,1". While networkUp is false the type is -1, even if a network is
        // up now.
        return Build.MODEL + "," + Build.VERSION.RELEASE + "," + (networkUp ? getNetworkType(context) : -1);
    }

    /** The service runs once the app has an app key. */
    public static boolean isServiceEnabled(Context context) {
        // An app key of only whitespace counts as missing, since StringUtils.isEmpty trims.
        return !StringUtils.isEmpty(GlobalState.appKey);
    }

    public static boolean shouldHandleCustomMessage(Context context) {
        return SdkState.isPushEnabled(context);
    }

    /** Whether some receiver of the app takes the action; the default when the action is blank. */
    public static boolean isActionEnabled(Context context, String action, boolean defaultValue) {
        if (StringUtils.isEmpty(action)) {
            return defaultValue;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // Only receivers in this app's own package are queried, so a receiver in another app does
        // not count.
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    /**
     * The result only tells whether the package is installed, by way of NameNotFoundException;
     * regId plays no part.
     */
    public static boolean verifyPackage(Context context, String packageName, String regId) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The intent that opens a finished download: the apk's installer, the file, or the app. */
    public static Intent createIntent(Context context, Entity task, boolean fromReceiver) {
        // An entity that is neither an app nor a resource has no path and falls back to launching
        // this app.
        String path = task.isApp() ? ((AppEntity) task).apkPath : task.isResource() ? ((ResourceEntity) task).filePath : null;
        Intent intent;
        if (path == null) {
            // getLaunchIntentForPackage can return null when the app has no launcher activity,
            // hence the null check before adding flags.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri(context, intent, path), task.isApp() ? APK_TYPE : "*/*");
        }
        if (intent != null) {
            // NEW_TASK lets the intent start from a non-activity context such as a service or
            // receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(context, intent, path), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the installer at once; fileUri has already added the read grant to this same
        // intent.
        context.startActivity(intent);
    }

    /** The file's link for another app: from Android 7 a content link it may read, as a file link there fails. */
    private static Uri fileUri(Context context, Intent intent, String path) {
        // From API 24 a file link handed to another app throws FileUriExposedException, so a
        // FileProvider content link is used with read permission granted on the intent. Its
        // authority is the package name plus ".fileprovider". It must match a provider declared
        // for the app, and the path must lie under that provider's roots, or getUriForFile throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        }
        return Uri.fromFile(new File(path));
    }

    /** A silent download of an app that asks for it is installed at once; other files stay. */
    public static void handleSilentDownload(Context context, Entity task) {
        // Resource downloads and apps without autoInstall stay where they are.
        if (task.isApp() && ((AppEntity) task).autoInstall) {
            installApk(context, ((AppEntity) task).apkPath);
        }
    }

    public static void onServiceCreate(Context context) {
        Logger.debug(TAG, "push service created");
    }

    public static void onServiceDestroy(Context context) {
        Logger.debug(TAG, "push service destroyed");
    }

    public static void onCommandHandled() {
        Logger.verbose(TAG, "command handled");
    }

    public static void onActionUnavailable(Context context) {
        Logger.info(TAG, "no receiver in " + context.getPackageName() + " takes push messages");
    }
}
