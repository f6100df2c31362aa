/*
 * A mutable, serializable bean that holds one size row's identifiers, quantities, prices and stock
 * figures as independent fields. Its methods only read or replace a field, so nothing is computed
 * or checked here. Derived-looking values such as totalCostPrice, costPriceCount or totalStore are
 * kept exactly as set and are not tied to count, costPrice or nowStore. The caller that fills the
 * row must keep such totals consistent and must set isChanged itself when it edits a value.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkcGoodsSizeVo implements Serializable {

    /**
     * Every object field starts as null and nothing here defaults it to zero, so arithmetic on an
     * unset value such as count or costPrice throws NullPointerException in the caller.
     */
    private BigDecimal laterCostPrice;

    private BigDecimal beforeCostPrice;

    private BigDecimal adjustCount;

    private String goodsId;

    private String sizeVal;

    private String detailId;

    private BigDecimal predictSum;

    private BigDecimal count;

    private BigDecimal totalStore;

    private BigDecimal goodsHangTagPrice;

    private BigDecimal goodsPowerPrice;

    private BigDecimal costPrice;

    private BigDecimal costPriceCount;

    private BigDecimal totalCostPrice;

    private BigDecimal nowStore;

    /**
     * Nothing here limits the value to 0 or 1, or keeps it in step with nowStore or totalStore.
     */
    private Short hasStore;// 是否有库存,0没有,1有

    /**
     * This is an Integer while the other quantities are BigDecimal, so mixing them needs a
     * conversion, and unboxing a null lockStore into an int throws NullPointerException.
     */
    private Integer lockStore;

    private BigDecimal virtualStore;//自定义虚拟库存

    private BigDecimal maxValidVirtualStore;//最大有效虚拟库存

    private Byte virtualStoreStatus;

    private String isValid;

    /**
     * This is a primitive, so unlike the Short and Byte fields it can never be null and starts as
     * false.
     */
    private boolean isChanged;

    public Integer getLockStore() {
        return lockStore;
    }

    public void setLockStore(Integer lockStore) {
        this.lockStore = lockStore;
    }

    public Short getHasStore() {
        return hasStore;
    }

    public void setHasStore(Short hasStore) {
        this.hasStore = hasStore;
    }

    public BigDecimal getTotalStore() {
        return totalStore;
    }

    public void setTotalStore(BigDecimal totalStore) {
        this.totalStore = totalStore;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSizeVal() {
        return sizeVal;
    }

    public void setSizeVal(String sizeVal) {
        this.sizeVal = sizeVal;
    }

    public BigDecimal getVirtualStore() {
        return virtualStore;
    }

    public void setVirtualStore(BigDecimal virtualStore) {
        this.virtualStore = virtualStore;
    }

    public BigDecimal getMaxValidVirtualStore() {
        return maxValidVirtualStore;
    }

    public void setMaxValidVirtualStore(BigDecimal maxValidVirtualStore) {
        this.maxValidVirtualStore = maxValidVirtualStore;
    }

    public Byte getVirtualStoreStatus() {
        return virtualStoreStatus;
    }

    public void setVirtualStoreStatus(Byte virtualStoreStatus) {
        this.virtualStoreStatus = virtualStoreStatus;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    /**
     * The isChanged/setChanged pair makes the JavaBeans property name "changed", so bean mappers
     * and JSON libraries that follow that convention expose it under that name, not "isChanged".
     */
    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public BigDecimal getAdjustCount() {
        return adjustCount;
    }

    public void setAdjustCount(BigDecimal adjustCount) {
        this.adjustCount = adjustCount;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    public BigDecimal getGoodsHangTagPrice() {
        return goodsHangTagPrice;
    }

    public void setGoodsHangTagPrice(BigDecimal goodsHangTagPrice) {
        this.goodsHangTagPrice = goodsHangTagPrice;
    }

    public BigDecimal getGoodsPowerPrice() {
        return goodsPowerPrice;
    }

    public void setGoodsPowerPrice(BigDecimal goodsPowerPrice) {
        this.goodsPowerPrice = goodsPowerPrice;
    }

    /**
     * The getIsValid/setIsValid pair exposes a String property named "isValid", and any string,
     * including null, is accepted.
     */
    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public BigDecimal getPredictSum() {
        return predictSum;
    }

    public void setPredictSum(BigDecimal predictSum) {
        this.predictSum = predictSum;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getCostPriceCount() {
        return costPriceCount;
    }

    public void setCostPriceCount(BigDecimal costPriceCount) {
        this.costPriceCount = costPriceCount;
    }

    public BigDecimal getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(BigDecimal totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public BigDecimal getLaterCostPrice() {
        return laterCostPrice;
    }

    public void setLaterCostPrice(BigDecimal laterCostPrice) {
        this.laterCostPrice = laterCostPrice;
    }

    public BigDecimal getBeforeCostPrice() {
        return beforeCostPrice;
    }

    public void setBeforeCostPrice(BigDecimal beforeCostPrice) {
        this.beforeCostPrice = beforeCostPrice;
    }
}
