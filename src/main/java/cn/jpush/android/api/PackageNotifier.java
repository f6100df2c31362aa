package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/** Tells the app that an app it had pushed for download is now installed. */
public final class PackageNotifier {
    public static final String ACTION_INSTALLED = "cn.jpush.android.action.PACKAGE_INSTALLED";

    private PackageNotifier() {
    }

    public static void notifyInstalled(Context context, String appKey) {
        Intent intent = new Intent(ACTION_INSTALLED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("app_key", appKey);
        context.sendBroadcast(intent);
    }
}
