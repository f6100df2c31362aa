/*
 * Integer codes for an electronic account, in three groups: its opening status, its change status,
 * and whether it can be edited.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

/**
 * 电子账户状态
 */
public class EPayStatus {

    /**
     * 商户开通状态
     */
    public static final int ACCOUNT_NOT_AUTH = 0;
    /**
     * Values 0, 1 and 2 are reused by the change-status and edit groups below, so a code only has
     * meaning together with the field it came from.
     */
    public static final int ACCOUNT_AUTH_SUCCESS = 1;
    public static final int ACCOUNT_AUTH_FAIL = 2;
    public static final int ACCOUNT_AUDITTING_NEED_REMIT = 101;// 审核中-需汇款
    public static final int ACCOUNT_AUDITTING_NEED_UPLOAD = 102;// 审核中-需提交资料

    /**
     * 变更状态
     */
    // not change
    public static final int ACCOUNT_CHANGE_NO_CHANGE = 0;
    // submited
    public static final int ACCOUNT_CHANGE_CHECK_WAITING = 1;
    // success
    public static final int ACCOUNT_CHANGE_SUCCESS = 2;
    /**
     * A separate success code from ACCOUNT_CHANGE_SUCCESS (2), so a test against 2 alone will not
     * match it.
     */
    public static final int ACCOUNT_CHANGE_SUCCESS_NOT_FRIST = 2001;
    // error
    public static final int ACCOUNT_CHANGE_ERROR= 3;

    /**
     * 是否能编辑
     */
    // no edit
    public static final int ACCOUNT_CAN_NOT_EDIT = 0;
    // can edit
    public static final int ACCOUNT_CAN_EDIT = 1;

}
