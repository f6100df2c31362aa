/*
 * Identifies one swap by salesSwapId on top of BaseRequestData. The id is kept exactly as set and
 * is null by default.
 */
package com.ralsalor.retail.member.netData;

public class SalesSwapDetailRequestData extends BaseRequestData {

    /** 促销换购id */
    private String salesSwapId;

    /**
     * @return salesSwapId
     */
    public String getSalesSwapId() {
        return salesSwapId;
    }

    /**
     * @param salesSwapId 对salesSwapId进行赋值
     */
    public void setSalesSwapId(String salesSwapId) {
        this.salesSwapId = salesSwapId;
    }
}
