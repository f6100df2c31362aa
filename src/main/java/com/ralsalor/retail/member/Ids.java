package com.ralsalor.retail.member;

/** R.id under the name that the older screens use. */
public final class Ids {
    public static final int n_d_d_delete = R.id.n_d_d_delete;
    public static final int n_s_d_arrow1 = R.id.n_s_d_arrow1;
    public static final int n_s_d_arrow2 = R.id.n_s_d_arrow2;
    public static final int n_s_d_end = R.id.n_s_d_end;
    public static final int n_s_d_end_unsave = R.id.n_s_d_end_unsave;
    public static final int n_s_d_member = R.id.n_s_d_member;
    public static final int n_s_d_member_unsave = R.id.n_s_d_member_unsave;
    public static final int n_s_d_name = R.id.n_s_d_name;
    public static final int n_s_d_name_delete = R.id.n_s_d_name_delete;
    public static final int n_s_d_name_unsave = R.id.n_s_d_name_unsave;
    public static final int n_s_d_start = R.id.n_s_d_start;
    public static final int n_s_d_start_unsave = R.id.n_s_d_start_unsave;
    public static final int n_s_d_store_unsave = R.id.n_s_d_store_unsave;
    public static final int n_s_d_storearrow = R.id.n_s_d_storearrow;
    public static final int n_s_storename = R.id.n_s_storename;
}
