package com.ralsalor.retail.member;

/** R.string under the name that the older screens use. */
public final class Strings {
    public static final int input_end_time = R.string.input_end_time;
    public static final int input_name = R.string.input_name;
    public static final int input_start_time = R.string.input_start_time;
    public static final int reinput_time = R.string.reinput_time;
}
