/*
 * Holds nine values on top of BaseRequestData: six Strings, a Long beginDate and endDate, and an
 * Integer payType. Its range is named beginDate/endDate, whereas Export12RequestData uses
 * dateFrom/dateTo of the same Long type. Copying between them therefore means mapping the names by
 * hand. Each accessor is a direct read or write.
 */
package com.ralsalor.retail.member.netData;

public class ExportChargeRequestData extends BaseRequestData {
    private String shopId;
    private String entityId;
    private String shopEntityId;
    private Long beginDate;
    private Long endDate;
    private String mobile;
    /**
     * Boxed Integer; left unset it is null, which is not the same as 0.
     */
    private Integer payType;
    private String customerId;
    /**
     * Set independently of mobile; nothing here requires either.
     */
    private String email;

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

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
