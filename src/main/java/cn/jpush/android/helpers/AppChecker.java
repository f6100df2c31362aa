/*
 * Checks whether a package is installed at a minimum version code.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppChecker {
    private AppChecker() {
    }

    /** Whether the package is installed at the given version code or later. */
    public static boolean isInstalled(String packageName, int versionCode, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // Accepts the requested version or any newer one, so a versionCode of 0 accepts every
            // installed version.
            return info.versionCode >= versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as false rather than as an error.
            return false;
        }
    }
}
