/*
 * Holds two Strings, shopId and email, on top of BaseRequestData. Both start as null and are
 * stored exactly as passed to their setters.
 */
package com.ralsalor.retail.member.netData;

public class ChargeRecordExportRequestData extends BaseRequestData {
    private String shopId;
    private String email;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
