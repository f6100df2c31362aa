/*
 * Holds one period's summary row, with the head count kept as a String and the average consumption
 * derived from the other figures. getAveConsume recomputes its value on every call and writes it
 * back into the field, so any value given to setAveConsume is replaced the next time the getter
 * runs.
 */
package com.ralsalor.retail.member.data.business;

import com.ralsalor.util.ConvertUtils;

import java.io.Serializable;

public class SummaryOfMonthVO implements Serializable {

    private static final long serialVersionUID = 3378916305292142753L;

    private String period;

    private String peopleCount;

    private Double fee;

    private Double profit;

    private Double invoice;
    
    private Double sourceFee;
    
    private Integer orderCount;

    private Double discountFee;
    
    private Double aveConsume;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Double getProfit() {
        return profit;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }

    public Double getInvoice() {
        return invoice;
    }

    public void setInvoice(Double invoice) {
        this.invoice = invoice;
    }

    public Double getSourceFee() {
        return sourceFee;
    }

    public void setSourceFee(Double sourceFee) {
        this.sourceFee = sourceFee;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Double getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(Double discountFee) {
        this.discountFee = discountFee;
    }

    public Double getAveConsume() {
        // Reset first so a result from an earlier call never survives when the guard below fails.
        aveConsume = 0d;
        // The guard also tests sourceFee, discountFee and profit, which the formula uses; if any
        // of those is null, the average stays 0. A peopleCount of zero yields 0
        // instead of a division by zero.
        if (ConvertUtils.toDouble(this.getPeopleCount()) != 0d && getFee() != null
                && getSourceFee() != null && getDiscountFee() != null && getProfit() != null) {
            // Example: sourceFee 1000, discountFee 100, profit 20 and peopleCount "4" give (1000 -
            // 100 + 20) / 4 = 230. Profit is added, not subtracted.
            aveConsume = (this.getSourceFee() - this.getDiscountFee() + this.getProfit())
                    / ConvertUtils.toDouble(this.getPeopleCount());
        }
        return aveConsume;
    }

    /**
     * The stored value only lasts until getAveConsume is next called.
     */
    public void setAveConsume(Double aveConsume) {
        this.aveConsume = aveConsume;
    }

}
