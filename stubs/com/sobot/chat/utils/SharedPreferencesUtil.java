// Stand-in for Sobot's com.sobot.chat.utils.SharedPreferencesUtil: the chat SDK's own preferences file.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    static final String CONFIG_NAME = "sobot_config";

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntData(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
