/*
 * Extends BaseResult with one salesSwapId, which is null until its setter runs.
 */
package com.ralsalor.retail.member.netData;

public class SalesSwapSaveResult extends BaseResult {
    private String salesSwapId;

    public String getSalesSwapId() {
        return salesSwapId;
    }

    public void setSalesSwapId(String salesSwapId) {
        this.salesSwapId = salesSwapId;
    }
}
