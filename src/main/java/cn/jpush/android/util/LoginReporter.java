/*
 * Builds a login report with the app key, SDK version, device model and OS release, hands it to
 * ReportHelper, then records in SdkState that the login was reported.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.GlobalState;
import cn.jpush.android.SdkState;
import cn.jpush.android.helpers.ReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports once that this device logged in to the push server. */
public final class LoginReporter {
    private LoginReporter() {
    }

    public static void report(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "login");
            json.put("app_key", GlobalState.appKey);
            json.put("sdk_ver", GlobalState.sdkVersion);
            json.put("model", Build.MODEL);
            json.put("os_ver", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // plain keys and values
        }
        ReportHelper.sendReport(context, json);
        // The flag is set only after sendReport returns, so if sendReport throws, the flag stays
        // unset.
        SdkState.setLoginReported();
    }
}
