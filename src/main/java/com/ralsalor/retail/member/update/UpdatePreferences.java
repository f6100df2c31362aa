package com.ralsalor.retail.member.update;

import android.content.Context;

/**
 * The update preferences under the name the loading screen uses.
 */
public class UpdatePreferences {

    public static SpUtils getInstance(Context context) {
        return SpUtils.getInstance(context);
    }
}
