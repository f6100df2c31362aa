/*
 * Builds the status report from the state stored in SdkState and from the network type, sends it
 * through ReportHelper, and then records the time of sending.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.SdkState;
import cn.jpush.android.util.JsonReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The daily report of the push part's state on this device. */
public final class StatusReportHelper {
    private StatusReportHelper() {
    }

    public static void report(Context context, boolean scheduled, String sessionTag, boolean pending, boolean reconnect) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "status");
            json.put("scheduled", scheduled);
            json.put("session", sessionTag);
            json.put("push_enabled", SdkState.isPushEnabled(context));
            json.put("stopped", SdkState.getServiceStopState(context));
            json.put("network", JsonReportUtils.getNetworkType(context));
            json.put("pending", pending);
            json.put("reconnect", reconnect);
        } catch (JSONException e) {
            // plain keys and values
        }
        ReportHelper.sendReport(context, json);
        // The time is stored just after the report is passed on. This starts the next 24-hour
        // window of SdkState.isStatusReportDue, whether or not the send then succeeds.
        SdkState.setStatusReported(context);
    }
}
