package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.LocalNotificationManager;

public final class BootHandler {
    private BootHandler() {
    }

    /** After boot, shows the scheduled notifications whose time passed meanwhile. */
    public static void handleBoot(Context context) {
        LocalNotificationManager.getInstance(context).triggerPending(context);
    }
}
