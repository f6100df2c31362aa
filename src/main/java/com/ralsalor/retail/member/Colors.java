package com.ralsalor.retail.member;

/** R.color under the name that the older screens use. */
public final class Colors {
    public static final int standard_middle_gray = R.color.standard_middle_gray;
}
