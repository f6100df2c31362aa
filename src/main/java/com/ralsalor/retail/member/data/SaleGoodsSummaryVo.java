/*
 * Holds one row of a goods sales summary: brand, category, style and goods identity, plus
 * BigDecimal figures for net sales, net amount, cost, profit, returns and ratios. Every figure
 * arrives already computed, because no method derives or checks any value, so ratios and totals
 * are only as consistent as the code that sets them. Fields default to null, so readers must
 * null-check before doing arithmetic.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleGoodsSummaryVo implements Serializable {
    /**
     * Fixed at 1, so serialized rows still read back after fields are added or removed, but not
     * after a field's type changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each name has a matching id field below, but nothing links brandName to brandId or
     * categoryName to categoryId.
     */
    private String brandName;
    private String categoryName;
    /**
     * BigDecimal totals; compare them with compareTo, because equals also weighs scale, so 5.0 and
     * 5.00 differ under equals.
     */
    private BigDecimal netSales;
    private BigDecimal netAmount;
    private String brandId;
    private String categoryId;
    /**
     * styleCode, barCode, styleName and goodsName are independent Strings; a row may carry any mix
     * of them filled.
     */
    private String styleCode;
    private String barCode;
    private String styleName;
    private String goodsName;
    /**
     * Both sellProfit and profit are stored; nothing here keeps them equal or ties either to
     * sellCost or netAmount.
     */
    private BigDecimal sellProfit;
    /**
     * A BigDecimal rather than an integer type, so a return quantity can carry a fractional part
     * and a scale.
     */
    private BigDecimal returnNum;
    /**
     * returnRate and profitRatio are stored as given; the class does no division, so their scale
     * and rounding come from whoever sets them.
     */
    private BigDecimal returnRate;
    private BigDecimal sellCost;
    private BigDecimal averagePrice;
    private BigDecimal profitRatio;
    private BigDecimal profit;
    private BigDecimal returnAmount;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public BigDecimal getNetSales() {
        return netSales;
    }

    public void setNetSales(BigDecimal netSales) {
        this.netSales = netSales;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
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

    public BigDecimal getSellProfit() {
        return sellProfit;
    }

    public void setSellProfit(BigDecimal sellProfit) {
        this.sellProfit = sellProfit;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public BigDecimal getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(BigDecimal returnRate) {
        this.returnRate = returnRate;
    }

    public BigDecimal getSellCost() {
        return sellCost;
    }

    public void setSellCost(BigDecimal sellCost) {
        this.sellCost = sellCost;
    }

    public BigDecimal getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(BigDecimal averagePrice) {
        this.averagePrice = averagePrice;
    }

    public BigDecimal getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(BigDecimal profitRatio) {
        this.profitRatio = profitRatio;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }
}
