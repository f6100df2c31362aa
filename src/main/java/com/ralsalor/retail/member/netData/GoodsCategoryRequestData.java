/*
 * Carries seven nullable values for a category request: three String identifiers and two Long time
 * ranges that differ only in letter case. The accessors only store and return them.
 */
package com.ralsalor.retail.member.netData;

public class GoodsCategoryRequestData extends BaseRequestData {
    /**
     * shopType is a String, as in GetOrderDataRequestData, and no allowed values are enforced.
     */
    private String shopType;
    private String shopId;
    private String shopEntityId;
    /**
     * starttime/endtime and startTime/endTime do not share storage, so a caller that sets one pair
     * leaves the other null.
     */
    private Long starttime;
    private Long endtime;
    private Long startTime;
    private Long endTime;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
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
}
