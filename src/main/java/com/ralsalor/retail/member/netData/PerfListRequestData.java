/*
 * Request body for a list query that carries shop, role and entity ids, a keyword and two pairs of
 * time bounds on top of whatever BaseRequestData already holds. It only stores values and checks
 * nothing, so any field may still be null when the request is sent.
 */
package com.ralsalor.retail.member.netData;

public class PerfListRequestData extends BaseRequestData {
    private String shopId;
    private String roleId;
    private String shopEntityId;
    private String keyWord;
    /**
     * dateFrom/dateTo and startTime/endTime are boxed Long values, so each can stay null. Nothing
     * here checks that a from-value is not later than its to-value.
     */
    private Long dateFrom;
    private Long dateTo;
    private Long startTime;
    private Long endTime;
    /**
     * entityId is a separate field from shopEntityId. No setter copies one into the other or
     * checks that they agree.
     */
    private String entityId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
