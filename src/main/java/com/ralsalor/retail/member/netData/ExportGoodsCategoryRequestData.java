/*
 * Holds eight values on top of BaseRequestData: five Strings, a Long startTime and endTime, and a
 * Byte orderSrc. shopType is a free String rather than a fixed set of values. Every field starts
 * null until its setter runs.
 */
package com.ralsalor.retail.member.netData;

public class ExportGoodsCategoryRequestData extends BaseRequestData {
    private String shopId;
    /**
     * Long here, while ExportPerfData and DeductionListRequestData keep startTime as Integer;
     * moving values between them needs a conversion.
     */
    private Long startTime;
    private Long endTime;
    private String email;
    private String shopType;
    /**
     * Same Byte type as orderSrc in DailyRequestData and ExportRequestData, so it can be passed
     * across unchanged.
     */
    private Byte orderSrc;
    private String categoryId;
    private String entityId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public Byte getOrderSrc() {
        return orderSrc;
    }

    public void setOrderSrc(Byte orderSrc) {
        this.orderSrc = orderSrc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
