/*
 * Carries one salesId on top of BaseRequestData, stored exactly as given and null by default.
 */
package com.ralsalor.retail.member.netData;

public class SwapDetailRequestData extends BaseRequestData {
    // 革新换购id
    private String salesId;

    /**
     * @return salesId
     */
    public String getSalesId() {
        return salesId;
    }

    /**
     * @param salesId 对salesId进行赋值
     */
    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    
}
