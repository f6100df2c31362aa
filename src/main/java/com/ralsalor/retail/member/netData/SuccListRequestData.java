/*
 * Request body for a paged, filtered list. shopId and shopEntityId pick the shop, keyWord filters,
 * currentPage and lastTime travel with the page request, and two pairs of Long bounds limit time.
 */
package com.ralsalor.retail.member.netData;

public class SuccListRequestData extends BaseRequestData {
    private String shopId;
    private Integer currentPage;
    private String keyWord;
    private String shopEntityId;
    /**
     * lastTime has the same name and type as SuccListResult.lastTime. It is a boxed Long, so it
     * may be null.
     */
    private Long lastTime;
    /**
     * dateFrom/dateTo and startTime/endTime are independent boxed Longs, so any of them may be
     * null. Nothing here checks that a from-value comes before its to-value or relates one pair to
     * the other.
     */
    private Long dateFrom;
    private Long dateTo;
    private Long startTime;
    private Long endTime;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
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
}
