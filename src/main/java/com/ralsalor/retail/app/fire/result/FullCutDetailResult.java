/*
 * Returns the detail of one full-cut rule as a single SalesMatchRuleMinusVo, alongside the
 * inherited BaseRemoteBo fields.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 满减详情返回参数
 */
public class FullCutDetailResult extends BaseRemoteBo {

    /**
     * Package-private, so code in this package may assign it directly and skip the setter.
     */
    SalesMatchRuleMinusVo salesMatchRuleMinusVo;

    /**
     * @return the salesMatchRuleMinusVo
     */
    public SalesMatchRuleMinusVo getSalesMatchRuleMinusVo() {
        return salesMatchRuleMinusVo;
    }

    /**
     * @param salesMatchRuleMinusVo
     *            the salesMatchRuleMinusVo to set
     */
    public void setSalesMatchRuleMinusVo(SalesMatchRuleMinusVo salesMatchRuleMinusVo) {
        this.salesMatchRuleMinusVo = salesMatchRuleMinusVo;
    }

}
