/*
 * Holds one item of a promotion in a single flat shape that covers several kinds at once: coupon
 * fields, amount-and-reduce fields, activity and shop fields, and goods fields with prices.
 * SalesActivityVo implementations hand out lists of these through getSalesInfoVoList. No method
 * checks which group is filled, so a reader must null-check each field it uses.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesInfoVo implements Serializable {
    /**
     * Fixed at 1, so Java serialization still reads older streams after fields are added or
     * removed, but not after a field's type changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Coupon group: name, worth, number, the two fees and the coupon id below.
     */
    private String salesCouponName;
    private BigDecimal worth;
    /**
     * An Integer, so unboxing it while it is still null throws NullPointerException.
     */
    private Integer number;
    private BigDecimal couponCreateFee;
    private BigDecimal couponUseFee;
    private String salesCouponId;
    /**
     * Rule group: an id with sumPrice and reduce as BigDecimal amounts; nothing here checks that
     * reduce is at most sumPrice.
     */
    private String salesMatchRuleMinusId;
    private BigDecimal sumPrice;
    private BigDecimal reduce;
    /**
     * salesId and activityName repeat what SalesActivityVo exposes through getSalesId and
     * getActivityName; nothing here keeps the item in step with its activity.
     */
    private String salesId;
    private String activityName;
    private String shopId;
    private String shopName;
    /**
     * Dates are held as text, so ordering or range checks depend on the format the producer
     * writes.
     */
    private String startDate;
    private String endDate;
    /**
     * isMember and isValid are boxed Short flags; == compares references outside the cached range
     * of -128 to 127, so compare them with equals or shortValue.
     */
    private Short isMember;
    private Short isValid;
    /**
     * Integer here while SalesActivityVo.getLastVer returns int, so copying a null version into an
     * activity throws NullPointerException on unboxing.
     */
    private Integer lastVer;
    /**
     * Goods group: item id, goods id, name and bar code.
     */
    private String itemId;
    private String goodsId;
    private String goodsName;
    private String barCode;
    /**
     * retailPrice, changePrice and amountCondition are BigDecimal and stored as given; nothing
     * here derives one from another.
     */
    private BigDecimal retailPrice;
    private BigDecimal changePrice;
    private BigDecimal amountCondition;

    public String getSalesCouponName() {
        return salesCouponName;
    }

    public void setSalesCouponName(String salesCouponName) {
        this.salesCouponName = salesCouponName;
    }

    public BigDecimal getWorth() {
        return worth;
    }

    public void setWorth(BigDecimal worth) {
        this.worth = worth;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public BigDecimal getCouponCreateFee() {
        return couponCreateFee;
    }

    public void setCouponCreateFee(BigDecimal couponCreateFee) {
        this.couponCreateFee = couponCreateFee;
    }

    public BigDecimal getCouponUseFee() {
        return couponUseFee;
    }

    public void setCouponUseFee(BigDecimal couponUseFee) {
        this.couponUseFee = couponUseFee;
    }

    public String getSalesCouponId() {
        return salesCouponId;
    }

    public void setSalesCouponId(String salesCouponId) {
        this.salesCouponId = salesCouponId;
    }

    public String getSalesMatchRuleMinusId() {
        return salesMatchRuleMinusId;
    }

    public void setSalesMatchRuleMinusId(String salesMatchRuleMinusId) {
        this.salesMatchRuleMinusId = salesMatchRuleMinusId;
    }

    public BigDecimal getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(BigDecimal sumPrice) {
        this.sumPrice = sumPrice;
    }

    public BigDecimal getReduce() {
        return reduce;
    }

    public void setReduce(BigDecimal reduce) {
        this.reduce = reduce;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Short getIsMember() {
        return isMember;
    }

    public void setIsMember(Short isMember) {
        this.isMember = isMember;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(BigDecimal changePrice) {
        this.changePrice = changePrice;
    }

    public BigDecimal getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(BigDecimal amountCondition) {
        this.amountCondition = amountCondition;
    }
}
