package com.ralsalor.retail.member.common;

import com.ralsalor.retail.member.util.DeviceInfo;

/**
 * The screen size under the name that the swap list reads.
 */
public class ScreenInfo extends DeviceInfo {
}
