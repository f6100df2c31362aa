/*
 * Mutable bean of ten nullable filter and paging values. Callers fill it through setters and read
 * it back through getters, with no logic, defaults or validation in between, on top of whatever
 * BaseRequestData supplies.
 */
package com.ralsalor.retail.member.netData;

/**
 * Every field is a wrapper type, so a value that was never set stays null rather than zero;
 * unboxing getPayType() or getPageNum() into an int throws NullPointerException when the caller
 * skipped the setter.
 */
public class GetChargeRecordDataRequestData extends BaseRequestData {
    /**
     * lastDateTime is kept apart from beginDate and endDate, and setting one of these never
     * changes the others.
     */
    private Long lastDateTime;
    private String shopId;
    private String mobile;
    private Integer payType;
    private String customerId;
    private String shopEntityId;
    private String entityId;
    private Integer pageNum;
    /**
     * beginDate and endDate are independent Longs with no ordering check, so a begin later than
     * the end is stored as given.
     */
    private Long beginDate;
    private Long endDate;

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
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
}
