/*
 * Queues JSON reports in memory and sends them, oldest first, as REQUEST frames over the current
 * push connection. A report leaves the queue only after PushProtocol.send returns 0. On the first
 * failure send stops, and the rest wait for the next call.
 */
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.GlobalState;
import cn.jpush.android.service.ConnectTask;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.proto.common.request.JsonRequest;

import org.json.JSONObject;

import java.util.LinkedList;

/** Holds reports until there is a connection to the push server, then sends them. */
public final class ReportSender {
    private static final LinkedList<JSONObject> queued = new LinkedList<JSONObject>();

    private ReportSender() {
    }

    public static synchronized void queue(JSONObject report) {
        queued.add(report);
    }

    public static synchronized void send(Context context) {
        while (!queued.isEmpty()) {
            long handle = ConnectTask.connectionHandle.get();
            // peek keeps the report queued until the write succeeds. Each frame uses the current
            // time in milliseconds as its request id, so two reports sent within the same
            // millisecond share one.
            String payload = JsonRequest.TYPE + "," + GlobalState.appKey + "," + queued.peek();
            if (PushProtocol.send(handle, PushProtocol.REQUEST, System.currentTimeMillis(), payload) != 0) {
                return;
            }
            queued.poll();
        }
    }
}
