package com.ralsalor.retail.member.common;

import com.ralsalor.retail.member.util.DeviceInfo;

/**
 * The screen size under the name that the gift and cut lists read.
 */
public class ScreenDimens extends DeviceInfo {
}
