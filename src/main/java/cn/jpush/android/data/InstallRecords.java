package cn.jpush.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/** For apps installed from a push download: package name to the record of the message. */
public final class InstallRecords {
    private InstallRecords() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_installs", Context.MODE_PRIVATE);
    }

    public static String lookup(Context context, String packageName) {
        return prefs(context).getString(packageName, null);
    }

    static void save(Context context, String packageName, String record) {
        prefs(context).edit().putString(packageName, record).apply();
    }
}
