package com.ralsalor.retail.member;

/** R.drawable under the name that the older screens use. */
public final class Drawables {
    public static final int back_btn = R.drawable.back_btn;
    public static final int cancel = R.drawable.cancel;
}
