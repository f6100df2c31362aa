package com.ralsalor.retail.member.update;

import android.content.Context;

/**
 * The update preferences of the loading screen: the download ids kept in SpUtils.
 */
public class UpdatePreferences {

    private final SpUtils spUtils;

    private UpdatePreferences(SpUtils spUtils) {
        this.spUtils = spUtils;
    }

    public static UpdatePreferences getInstance(Context context) {
        return new UpdatePreferences(SpUtils.getInstance(context));
    }

    public long getLong(String key, long defaultValue) {
        return spUtils.getLong(key, defaultValue);
    }
}
