/*
 * A mutable, serializable bean for one colour-level row that owns a list of SkcGoodsSizeVo size
 * rows alongside its own prices, sales figures and totals. Its methods only read or replace
 * fields. The totals are plain stored values and are never summed from sizeList here, so whoever
 * edits the sizes must also refresh totalCount, totalMoney, purchaseTotalMoney and
 * powerTotalMoney.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkcGoodsSkcVo implements Serializable {

    /**
     * The explicit false matches the primitive default, and no setter in this class flips it, so a
     * caller must call setChanged after editing the row.
     */
    private boolean isChanged = false;

    private String skcCode;

    private String colorNumber;

    private BigDecimal purchasePrice;
    private BigDecimal recommendCount;

    private BigDecimal hangTagPrice;

    private BigDecimal supplyPrice;

    private BigDecimal maxValidSupplyPriceRate;

    private String colorVal;

    private BigDecimal shopWeeksales;

    private BigDecimal microShopWeekSales;

    /**
     * Like the other money totals below, this is set from outside and is not recomputed when
     * sizeList or the prices change.
     */
    private BigDecimal totalCount;
    private BigDecimal totalMoney;

    private BigDecimal purchaseTotalMoney;

    private BigDecimal powerTotalMoney;

    /**
     * This may be null until set, and Java serialization of this bean succeeds only if the list
     * implementation placed here is itself serializable.
     */
    private List<SkcGoodsSizeVo> sizeList;


    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(BigDecimal recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getSkcCode() {
        return skcCode;
    }

    public void setSkcCode(String skcCode) {
        this.skcCode = skcCode;
    }

    public BigDecimal getHangTagPrice() {
        return hangTagPrice;
    }

    public void setHangTagPrice(BigDecimal hangTagPrice) {
        this.hangTagPrice = hangTagPrice;
    }

    public BigDecimal getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(BigDecimal supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public BigDecimal getMaxValidSupplyPriceRate() {
        return maxValidSupplyPriceRate;
    }

    public void setMaxValidSupplyPriceRate(BigDecimal maxValidSupplyPriceRate) {
        this.maxValidSupplyPriceRate = maxValidSupplyPriceRate;
    }

    public BigDecimal getShopWeeksales() {
        return shopWeeksales;
    }

    public void setShopWeeksales(BigDecimal shopWeeksales) {
        this.shopWeeksales = shopWeeksales;
    }

    public BigDecimal getMicroShopWeekSales() {
        return microShopWeekSales;
    }

    public void setMicroShopWeekSales(BigDecimal microShopWeekSales) {
        this.microShopWeekSales = microShopWeekSales;
    }

    public String getColorVal() {
        return colorVal;
    }

    public void setColorVal(String colorVal) {
        this.colorVal = colorVal;
    }

    /**
     * The stored list itself is returned and setSizeList keeps the caller's reference, so adding
     * or removing entries through either reference changes this row's sizes.
     */
    public List<SkcGoodsSizeVo> getSizeList() {
        return sizeList;
    }

    public void setSizeList(List<SkcGoodsSizeVo> sizeList) {
        this.sizeList = sizeList;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public BigDecimal getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public BigDecimal getPurchaseTotalMoney() {
        return purchaseTotalMoney;
    }

    public void setPurchaseTotalMoney(BigDecimal purchaseTotalMoney) {
        this.purchaseTotalMoney = purchaseTotalMoney;
    }

    public BigDecimal getPowerTotalMoney() {
        return powerTotalMoney;
    }

    public void setPowerTotalMoney(BigDecimal powerTotalMoney) {
        this.powerTotalMoney = powerTotalMoney;
    }
}
