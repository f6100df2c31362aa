/*
 * Holds seven values on top of BaseRequestData: shopId, goodsId and email as Strings, and four
 * Long times. Like ExportRequestData, it keeps both a startTime/endTime pair and a
 * starttime/endtime pair, each with its own accessors.
 */
package com.ralsalor.retail.member.netData;

public class ExportStockChangeParams extends BaseRequestData {
    private String shopId;
    private String goodsId;
    private String email;
    private Long startTime;
    private Long endTime;
    /**
     * Separate from startTime above. setStarttime writes only this field, and getStartTime keeps
     * returning its own value, null if unset.
     */
    private Long starttime;
    private Long endtime;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
