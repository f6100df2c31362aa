/*
 * Bundles ten nullable query values (paging, a date range, contact details and identifiers) into a
 * mutable bean whose accessors only store and return them.
 */
package com.ralsalor.retail.member.netData;

public class GetPointRecordDataRequestData extends BaseRequestData {
    private Long lastTime;
    private String shopId;
    private String mobile;
    /**
     * exchangeType is an Integer here, while MemberPointRecordDetailResult holds a String of the
     * same name, and no conversion between them happens in this class.
     */
    private Integer exchangeType;
    private String shopEntityId;
    private String entityId;
    private Integer pageNum;
    /**
     * dateFrom and dateTo are Longs with no ordering check. Either may be null, and the class
     * never fills one from the other or from lastTime.
     */
    private Long dateFrom;
    private Long dateTo;
    /**
     * mobile and email are plain Strings with no format check, so empty strings are stored as
     * given.
     */
    private String email;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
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

    public Integer getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(Integer exchangeType) {
        this.exchangeType = exchangeType;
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

    public Long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Long getDateTo() {
        return dateTo;
    }

    public void setDateTo(Long dateTo) {
        this.dateTo = dateTo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
