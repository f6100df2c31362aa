/*
 * Holds the one swap id that a delete request carries. It is stored exactly as given and is null
 * until set.
 */
package com.ralsalor.retail.member.netData;

public class NewSwapDeleteRequestData extends BaseRequestData {
    /*促销换购id*/
    private String salesSwapId;

    public String getSalesSwapId() {
        return salesSwapId;
    }

    public void setSalesSwapId(String salesSwapId) {
        this.salesSwapId = salesSwapId;
    }
}
