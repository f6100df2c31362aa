package com.ralsalor.retail.member.util;

import android.content.res.Resources;

/**
 * Screen size of the device, in pixels.
 */
public class DeviceInfo {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
