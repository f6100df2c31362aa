/*
 * Extends BaseResult with one salesMatchRuleId string, which is null unless set.
 */
package com.ralsalor.retail.member.netData;

public class SalesMatchSaveResult extends BaseResult{

    private String salesMatchRuleId;

    public String getSalesMatchRuleId() {
        return salesMatchRuleId;
    }

    public void setSalesMatchRuleId(String salesMatchRuleId) {
        this.salesMatchRuleId = salesMatchRuleId;
    }

}
