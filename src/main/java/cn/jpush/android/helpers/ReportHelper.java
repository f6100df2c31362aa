/*
 * Builds status reports as JSON objects and passes them to ReportSender, which queues them and
 * then sends them. report is just another name for reportMessageStatus.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

/** Queues reports for the push server: a message's status, or an event. */
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void reportMessageStatus(String messageId, int status, Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "msg_status");
            json.put("msg_id", messageId);
            json.put("result", status);
            // The time is in whole seconds since the epoch, not milliseconds.
            json.put("itime", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            // plain keys and values
        }
        // The report is sent even if a put above failed, with whatever keys were already set.
        sendReport(context, json);
    }

    public static void report(String messageId, int status, Context context) {
        reportMessageStatus(messageId, status, context);
    }

    public static void sendReport(Context context, JSONObject report) {
        // The report is queued first, so that the send call right after it includes this report.
        ReportSender.queue(report);
        ReportSender.send(context);
    }
}
