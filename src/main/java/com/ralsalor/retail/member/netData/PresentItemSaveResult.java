/*
 * Extends BaseResult with one id string, salesMatchRuleSendId, which stays null until its setter
 * runs.
 */
package com.ralsalor.retail.member.netData;

public class PresentItemSaveResult extends BaseResult{

    private String salesMatchRuleSendId;

    public String getSalesMatchRuleSendId() {
        return salesMatchRuleSendId;
    }

    public void setSalesMatchRuleSendId(String salesMatchRuleSendId) {
        this.salesMatchRuleSendId = salesMatchRuleSendId;
    }
}
