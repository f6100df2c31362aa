/*
 * Holds seven nullable values for a paged search request: a page, a shop id, a search value and
 * its kind, and three Longs. The accessors only store and return them.
 */
package com.ralsalor.retail.member.netData;

public class GetStockChangeGoodsRequestData extends BaseRequestData {
    private Integer currentPage;
    private String shopId;
    /**
     * findParameter and findType are both free Strings. The class neither checks that they are set
     * together nor restricts findType to any set of values.
     */
    private String findParameter;
    private String findType;
    private Long lastTime;
    /**
     * Only the lower-case starttime and endtime exist here, unlike
     * GetStockChangeGoodsDetailRequestData, which also has startTime and endTime.
     */
    private Long starttime;
    private Long endtime;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFindParameter() {
        return findParameter;
    }

    public void setFindParameter(String findParameter) {
        this.findParameter = findParameter;
    }

    public String getFindType() {
        return findType;
    }

    public void setFindType(String findType) {
        this.findType = findType;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }
}
