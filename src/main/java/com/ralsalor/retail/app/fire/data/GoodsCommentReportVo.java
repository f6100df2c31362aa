/*
 * Summarizes the comments on one goods. It holds the goods' id, name, code and picture path, and a
 * feedback rate. It also holds counts of good, medium and bad comments, their total, and the shop
 * id and type. Only getters and setters are defined, so no value is derived from another.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class GoodsCommentReportVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String goodsName;
    private String goodsCode;
    private String picPath;
    /**
     * The rate is a ready-made string; it is not worked out from the counts below.
     */
    private String feedbackRate;
    /**
     * Each count is a boxed Integer and can be null, so unboxing one without a check throws
     * NullPointerException.
     */
    private Integer goodCount;
    private Integer mediumCount;
    private Integer badCount;
    /**
     * Stored on its own and not checked against the three counts above, so code that needs them to
     * agree must check it.
     */
    private Integer totalCount;
    private String shopId;
    private Byte shopType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public Integer getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(Integer goodCount) {
        this.goodCount = goodCount;
    }

    public Integer getMediumCount() {
        return mediumCount;
    }

    public void setMediumCount(Integer mediumCount) {
        this.mediumCount = mediumCount;
    }

    public Integer getBadCount() {
        return badCount;
    }

    public void setBadCount(Integer badCount) {
        this.badCount = badCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Byte getShopType() {
        return shopType;
    }

    public void setShopType(Byte shopType) {
        this.shopType = shopType;
    }
}
