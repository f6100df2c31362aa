package cn.jpush.android.data;

import android.content.Context;
import android.text.TextUtils;

/** Records which message an app download came from, for the report once it is installed. */
public final class AppRecorder {
    private AppRecorder() {
    }

    public static void record(Context context, Entity task, String packageName, String label) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        InstallRecords.save(context, packageName, task.messageId);
    }
}
