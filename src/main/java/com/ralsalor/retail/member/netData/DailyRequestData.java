package com.ralsalor.retail.member.netData;

public class DailyRequestData extends BaseRequestData {
    private String shopId;
    private String code;
    private String shopEntityId;
    private String organizationId;
    private Byte orderSrc;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Byte getOrderSrc() {
        return orderSrc;
    }

    public void setOrderSrc(Byte orderSrc) {
        this.orderSrc = orderSrc;
    }
}
