package com.ralsalor.retail.member;

/** R.color under the name that the older screens use. */
public final class RColor {
    public static final int standard_light_gray = R.color.standard_light_gray;
    public static final int standard_middle_gray = R.color.standard_middle_gray;
}
