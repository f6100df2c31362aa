/*
 * Returns the id of a saved recharge rule, extending BaseResult.
 */
package com.ralsalor.retail.member.netData;

/**
 * 充值规则保存
 */
public class RechargeRuleSaveResult extends BaseResult {

    /**
     * Null until setRechargeRuleId is called; no other member reads or writes it.
     */
    private String rechargeRuleId;

    /**
     * @return rechargeRuleId
     */
    public String getRechargeRuleId() {
        return rechargeRuleId;
    }

    /**
     * @param rechargeRuleId 对rechargeRuleId进行赋值
     */
    public void setRechargeRuleId(String rechargeRuleId) {
        this.rechargeRuleId = rechargeRuleId;
    }
    
}
