/*
 * Holds one goods line with fields for stock adjustment, returns and orders: the adjustment
 * reason, current and adjusted stock, prices, quantities, the detail ids of return and order
 * lines, and the goods style. No field is derived from another; each getter returns exactly what
 * its setter was last given, and every field starts null.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsDetailCommonVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The reason is held three ways: as text, as a string id, and as the Integer resonVal further
     * down. The class does not keep them consistent, so a change to one must be mirrored by hand.
     */
    private String adjustReason;
    private String adjustReasonId;
    private String goodsId;
    private String styleCode;
    /**
     * Stock figures are BigDecimal; nothing checks adjustStore against nowStore or computes a
     * difference between them.
     */
    private BigDecimal nowStore;
    private BigDecimal adjustStore;
    /**
     * operateType is a free string code with no validation here.
     */
    private String operateType;
    /**
     * Prices and quantity are BigDecimal; use compareTo for numeric equality, since equals treats
     * 5.0 and 5.00 as different.
     */
    private BigDecimal retailPrice;
    private BigDecimal goodsPrice;
    private BigDecimal goodsSum;
    private String returnGoodsDetailId;
    private Integer resonVal;
    /**
     * predictSum is stored beside goodsSum with no link between them.
     */
    private BigDecimal predictSum;
    private String orderGoodsDetailId;
    private String styleId;
    private String styleName;
    private String goodsName;
    /**
     * Not computed from goodsPrice and goodsSum: with goodsPrice 2.50 and goodsSum 4 it still
     * holds whatever was last set, so callers that change either must set the total as well.
     */
    private BigDecimal goodsTotalPrice;

    public String getAdjustReason() {
        return adjustReason;
    }

    public void setAdjustReason(String adjustReason) {
        this.adjustReason = adjustReason;
    }

    public String getAdjustReasonId() {
        return adjustReasonId;
    }

    public void setAdjustReasonId(String adjustReasonId) {
        this.adjustReasonId = adjustReasonId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public BigDecimal getAdjustStore() {
        return adjustStore;
    }

    public void setAdjustStore(BigDecimal adjustStore) {
        this.adjustStore = adjustStore;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(BigDecimal goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getReturnGoodsDetailId() {
        return returnGoodsDetailId;
    }

    public void setReturnGoodsDetailId(String returnGoodsDetailId) {
        this.returnGoodsDetailId = returnGoodsDetailId;
    }

    public Integer getResonVal() {
        return resonVal;
    }

    public void setResonVal(Integer resonVal) {
        this.resonVal = resonVal;
    }

    public BigDecimal getPredictSum() {
        return predictSum;
    }

    public void setPredictSum(BigDecimal predictSum) {
        this.predictSum = predictSum;
    }

    public String getOrderGoodsDetailId() {
        return orderGoodsDetailId;
    }

    public void setOrderGoodsDetailId(String orderGoodsDetailId) {
        this.orderGoodsDetailId = orderGoodsDetailId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(BigDecimal goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }
}
