/*
 * Pairs one SaleRechargeVo with an operation type string, extending BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleRechargeVo;

/**
 * 充值规则保存
 */
public class RechargeRuleSaveRequestData extends BaseRequestData {

    /**
     * 充值规则
     */
    private SaleRechargeVo saleRecharge;

    /**
     * 新增，编辑，删除
     */
    private String operateType;

    /**
     * @return saleRecharge
     */
    public SaleRechargeVo getRechargeRule() {
        // The accessors use the name rechargeRule while the field is saleRecharge, so reflection
        // over getters and setters sees rechargeRule.
        return saleRecharge;
    }

    /**
     * @param saleRecharge 对saleRecharge进行赋值
     */
    public void setRechargeRule(SaleRechargeVo saleRecharge) {
        this.saleRecharge = saleRecharge;
    }

    /**
     * @return operateType
     */
    public String getOperateType() {
        return operateType;
    }

    /**
     * @param operateType 对operateType进行赋值
     */
    public void setOperateType(String operateType) {
        // Any string is accepted, since no code here checks the value.
        this.operateType = operateType;
    }
}
