/*
 * Holds one day's summary figures as independent serializable fields. Money totals, profits, costs
 * and fees are BigDecimal values, and counts are Integer values. None is computed from another, so
 * each stays exactly as it was last set. Callers that need the figures to agree, such as net sales
 * against sales and returns, must set every related field themselves.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class DayReportOutlineDataVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private BigDecimal totalMoney;
    private BigDecimal grossProfit;
    /**
     * saleTotleMoney and saleAmount are separate fields with no link here, so setting one leaves
     * the other unchanged.
     */
    private BigDecimal saleTotleMoney;
    /**
     * Counts are boxed Integers while money values are BigDecimal, and both start null, so any sum
     * over these fields must handle null.
     */
    private Integer saleCount;
    /**
     * Return figures appear twice, as returnGoodsMoney with returnGoodsCount and as returnAmount
     * with returnCount, and the class keeps the two pairs apart.
     */
    private BigDecimal returnGoodsMoney;
    private Integer returnGoodsCount;
    /**
     * Net sales are stored, not derived, and keep their last set value even if the sale or return
     * fields change later.
     */
    private BigDecimal netSales;
    private BigDecimal sellProfit;
    private BigDecimal saleAmount;
    private BigDecimal returnAmount;
    private Integer returnCount;
    /**
     * The fee and the cost below are stored as given, and neither is subtracted from any total in
     * this class.
     */
    private BigDecimal outFee;
    private BigDecimal sellCost;
    /**
     * Profit, grossProfit and sellProfit are three independent BigDecimal values, and none of them
     * is calculated from sellCost or outFee here.
     */
    private BigDecimal profit;

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public BigDecimal getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(BigDecimal grossProfit) {
        this.grossProfit = grossProfit;
    }

    public BigDecimal getSaleTotleMoney() {
        return saleTotleMoney;
    }

    public void setSaleTotleMoney(BigDecimal saleTotleMoney) {
        this.saleTotleMoney = saleTotleMoney;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public BigDecimal getReturnGoodsMoney() {
        return returnGoodsMoney;
    }

    public void setReturnGoodsMoney(BigDecimal returnGoodsMoney) {
        this.returnGoodsMoney = returnGoodsMoney;
    }

    public Integer getReturnGoodsCount() {
        return returnGoodsCount;
    }

    public void setReturnGoodsCount(Integer returnGoodsCount) {
        this.returnGoodsCount = returnGoodsCount;
    }

    public BigDecimal getNetSales() {
        return netSales;
    }

    public void setNetSales(BigDecimal netSales) {
        this.netSales = netSales;
    }

    public BigDecimal getSellProfit() {
        return sellProfit;
    }

    public void setSellProfit(BigDecimal sellProfit) {
        this.sellProfit = sellProfit;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public Integer getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(Integer returnCount) {
        this.returnCount = returnCount;
    }

    public BigDecimal getOutFee() {
        return outFee;
    }

    public void setOutFee(BigDecimal outFee) {
        this.outFee = outFee;
    }

    public BigDecimal getSellCost() {
        return sellCost;
    }

    public void setSellCost(BigDecimal sellCost) {
        this.sellCost = sellCost;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }
}
