package com.ralsalor.retail.member;

/** R.string under the name that the older screens use. */
public final class RString {
    public static final int add = R.string.add;
    public static final int all_shop_list = R.string.all_shop_list;
    public static final int code_code_code = R.string.code_code_code;
    public static final int input_amountcondition = R.string.input_amountcondition;
    public static final int input_end_time = R.string.input_end_time;
    public static final int input_name = R.string.input_name;
    public static final int input_reduce = R.string.input_reduce;
    public static final int input_reduce_less = R.string.input_reduce_less;
    public static final int input_start_time = R.string.input_start_time;
    public static final int redemption_promotion = R.string.redemption_promotion;
    public static final int reinput_time = R.string.reinput_time;
    public static final int select_goods = R.string.select_goods;
}
