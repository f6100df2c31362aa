/*
 * Extends BaseResult with a single RechargeRuleVo.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.RechargeRuleVo;

/**
 * 充值详情result
 */
public class RechargeRuleDetailResult extends BaseResult {

    /** 充值详情 */
    private RechargeRuleVo saleRecharge;

    /**
     * @return saleRecharge
     */
    public RechargeRuleVo getRechargeRule() {
        // The accessor pair is named rechargeRule while the field is saleRecharge, so bean-style
        // tools see a property called rechargeRule.
        return saleRecharge;
    }

    /**
     * @param saleRecharge 对saleRecharge进行赋值
     */
    public void setRechargeRule(RechargeRuleVo saleRecharge) {
        this.saleRecharge = saleRecharge;
    }
}
