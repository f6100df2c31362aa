package com.ralsalor.retail.member;

/** R.layout under the name that the older screens use. */
public final class Layouts {
    public static final int new_swap_detail_layout = R.layout.new_swap_detail_layout;
}
