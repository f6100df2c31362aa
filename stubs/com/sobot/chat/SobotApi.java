// Stand-in for Sobot's com.sobot.chat.SobotApi (customer-service chat); no chat service runs here, so the unread count is only what the SDK's preferences hold.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.utils.SharedPreferencesUtil;

public class SobotApi {
    private static final String UNREAD_COUNT_KEY = "sobot_unread_count";

    public static int getUnreadMsg(Context context) {
        return SharedPreferencesUtil.getIntData(context, UNREAD_COUNT_KEY, 0);
    }

    public static void exitSobotChat(Context context) {
        SharedPreferencesUtil.removeKey(context, UNREAD_COUNT_KEY);
    }
}
