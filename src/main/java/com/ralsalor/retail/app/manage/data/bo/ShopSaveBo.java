/*
 * Declares no fields of its own; all its state comes from BaseRemoteBo.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class ShopSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;
}
