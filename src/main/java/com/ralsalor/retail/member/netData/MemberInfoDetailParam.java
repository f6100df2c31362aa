/*
 * Wraps a single nullable customer id String for a detail request, stored and returned unchanged.
 */
package com.ralsalor.retail.member.netData;

public class MemberInfoDetailParam extends BaseRequestData {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
