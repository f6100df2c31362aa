/*
 * Holds one goods promotion entry: goods name and bar code, a retail price, a discount rate, a
 * sale price, a Long time window, an Integer member flag, an Integer version and an entry id. It
 * is a serializable bean with no logic, so all fields stay null until set and none is checked
 * against another.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleGoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private BigDecimal retailPrice;
    /**
     * Nothing here checks that startTime is at most endTime; a null end is stored as is.
     */
    private Long startTime;
    private Long endTime;
    /**
     * An Integer, so unboxing it while null throws NullPointerException.
     */
    private Integer isMember;
    private Integer lastVer;
    /**
     * discountRate and salePrice are both stored; nothing here computes salePrice from retailPrice
     * and discountRate, so the three can disagree.
     */
    private BigDecimal discountRate;
    private BigDecimal salePrice;
    private String goodsBarCode;
    /**
     * A String id; the Integer lastVer above is the only version field, and nothing here changes
     * it.
     */
    private String saleGoodsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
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

    public Integer getIsMember() {
        return isMember;
    }

    public void setIsMember(Integer isMember) {
        this.isMember = isMember;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getGoodsBarCode() {
        return goodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        this.goodsBarCode = goodsBarCode;
    }

    public String getSaleGoodsId() {
        return saleGoodsId;
    }

    public void setSaleGoodsId(String saleGoodsId) {
        this.saleGoodsId = saleGoodsId;
    }
}
