/*
 * Holds eight nullable values for a per-goods detail request, including two Long time-range pairs
 * that differ only in letter case. The accessors store and return values with no logic.
 */
package com.ralsalor.retail.member.netData;

public class GetStockChangeGoodsDetailRequestData extends BaseRequestData {
    private Integer currentPage;
    private String shopId;
    private String goodsId;
    /**
     * starttime/endtime and startTime/endTime are four independent fields: setting starttime to
     * 1000 leaves getStartTime() returning null.
     */
    private Long starttime;
    private Long endtime;
    private Long startTime;
    private Long endTime;
    /**
     * lastTime is separate from both ranges and is not compared with them here.
     */
    private Long lastTime;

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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
