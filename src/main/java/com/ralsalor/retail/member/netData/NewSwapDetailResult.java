/*
 * Extends BaseResult with one sales id string, which is null until it is set.
 */
package com.ralsalor.retail.member.netData;

public class NewSwapDetailResult extends BaseResult{
    private String salesId;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }
}
