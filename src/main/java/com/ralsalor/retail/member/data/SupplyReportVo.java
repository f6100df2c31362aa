/*
 * Holds supply report totals (total supply amount, total profit, supply amount, order count and
 * freight) as a serializable bean with plain accessors and no derived values.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplyReportVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * totalSupplyAmount and supplyAmount are independent fields; neither is computed from the
     * other or from freight, so callers must set each one.
     */
    private BigDecimal totalSupplyAmount;
    private BigDecimal totalProfit;
    private BigDecimal supplyAmount;
    /**
     * The order count is a boxed Integer and reads as null, not zero, until set.
     */
    private Integer supplyOrderNumber;
    private BigDecimal freight;

    public BigDecimal getTotalSupplyAmount() {
        return totalSupplyAmount;
    }

    public void setTotalSupplyAmount(BigDecimal totalSupplyAmount) {
        this.totalSupplyAmount = totalSupplyAmount;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public BigDecimal getSupplyAmount() {
        return supplyAmount;
    }

    public void setSupplyAmount(BigDecimal supplyAmount) {
        this.supplyAmount = supplyAmount;
    }

    public Integer getSupplyOrderNumber() {
        return supplyOrderNumber;
    }

    public void setSupplyOrderNumber(Integer supplyOrderNumber) {
        this.supplyOrderNumber = supplyOrderNumber;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }
}
