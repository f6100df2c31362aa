/*
 * Carries four nullable String identifiers for a single-record detail request; each setter stores
 * its argument as is and each getter returns it, with nothing derived.
 */
package com.ralsalor.retail.member.netData;

/**
 * Adds only these four fields to whatever BaseRequestData supplies; a null or empty string passes
 * through unchanged.
 */
public class GetChargeRecordDetailRequestData extends BaseRequestData {
    private String rechargeId;
    private String shopId;
    private String entityId;
    private String shopEntityId;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }
}
