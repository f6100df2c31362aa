package com.ralsalor.retail.member;

/** R.layout under the name that the older screens use. */
public final class RLayout {
    public static final int leave_footer = R.layout.leave_footer;
    public static final int new_reduce_add_layout = R.layout.new_reduce_add_layout;
    public static final int new_swap_add_layout = R.layout.new_swap_add_layout;
    public static final int new_swap_detail_layout = R.layout.new_swap_detail_layout;
    public static final int new_swap_layout = R.layout.new_swap_layout;
}
