/*
 * Extends BaseRemoteBo with a single BigDecimal ratio, stored and returned unchanged with no scale
 * or range applied.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class CommissionBo extends BaseRemoteBo {

    private static final long serialVersionUID = -4537870859648940304L;

    /** 折扣比例 */
    private BigDecimal        commissionRatio;

    /**
     * 获取折扣比例
     * 
     * @return commissionRatio 折扣比例
     */
    public BigDecimal getCommissionRatio() {
        return commissionRatio;
    }

    /**
     * 设置折扣比例
     * 
     * @param commissionRatio
     *            折扣比例
     */
    public void setCommissionRatio(BigDecimal commissionRatio) {
        // Any BigDecimal is accepted, including null or a negative value, and no rounding happens
        // here.
        this.commissionRatio = commissionRatio;
    }

}
