/*
 * Extends BaseResult with a single salesSecondDiscountId, which its accessors store and return
 * unchanged.
 */
package com.ralsalor.retail.member.netData;

public class SalesDiscountSaveResult extends BaseResult{

    private String salesSecondDiscountId;

    public String getSalesSecondDiscountId() {
        return salesSecondDiscountId;
    }

    public void setSalesSecondDiscountId(String salesSecondDiscountId) {
        this.salesSecondDiscountId = salesSecondDiscountId;
    }
}
