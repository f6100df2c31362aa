package cn.jpush.android.util;

import android.content.Context;

/** Sends, at each heartbeat answer, the reports still waiting. */
public final class PeriodicReporter {
    private PeriodicReporter() {
    }

    public static void run(Context context) {
        ReportSender.send(context);
    }
}
