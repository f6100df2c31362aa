/*
 * Wraps one supplier management value object in a BaseRemoteBo subclass and exposes it through a
 * single getter/setter pair that does no checking.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.SupplyManageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 供应商管理
 * 
 */
public class SupplyManageBo extends BaseRemoteBo {

    private static final long serialVersionUID = 5196766920773826898L;

    private SupplyManageVo supplyManageVo;

    public SupplyManageVo getSupplyManageVo() {
        return supplyManageVo;
    }

    public void setSupplyManageVo(SupplyManageVo supplyManageVo) {
        this.supplyManageVo = supplyManageVo;
    }
}
