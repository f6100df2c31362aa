/*
 * Declares no members of its own; any state comes from BaseRemoteBo.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 异常退货信息bo
 */
public class ReturnNotMsgBo extends BaseRemoteBo {

    private static final long serialVersionUID = -7302229096697487167L;
}
