package com.ralsalor.retail.member;

/** The R ids under the name that the ButterKnife annotations use. */
public final class R2 {
    public static final class id {
        public static final int member_card_publish_mobile_memo = R.id.member_card_publish_mobile_memo;
        public static final int next_step = R.id.next_step;
        public static final int txt_editview = R.id.txt_editview;
        public static final int txt_editview_delete = R.id.txt_editview_delete;
        public static final int txt_textview = R.id.txt_textview;
    }
}
