/*
 * Carries one boxed Integer type value for adding a supplier type; it stays null until setTypeVal
 * is called.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 供应商类型添加
 * 
 */
public class SupplyTypeAddBo extends BaseRemoteBo {

    private static final long serialVersionUID = 2627786577583646938L;

    private Integer typeVal;

    public Integer getTypeVal() {
        return typeVal;
    }

    public void setTypeVal(Integer typeVal) {
        this.typeVal = typeVal;
    }
}
