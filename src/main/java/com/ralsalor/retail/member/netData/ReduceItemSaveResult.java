/*
 * Extends BaseResult with one string, salesMatchRuleMinusId, left null until its setter runs.
 */
package com.ralsalor.retail.member.netData;

public class ReduceItemSaveResult extends BaseResult{

    private String salesMatchRuleMinusId;

    public String getSalesMatchRuleMinusId() {
        return salesMatchRuleMinusId;
    }

    public void setSalesMatchRuleMinusId(String salesMatchRuleMinusId) {
        this.salesMatchRuleMinusId = salesMatchRuleMinusId;
    }
}
