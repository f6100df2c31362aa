/*
 * Groups four performance figures, three Integer values and one BigDecimal, as a plain mutable
 * holder with getter and setter pairs; it does not implement Serializable.
 */
package com.ralsalor.retail.app.manage.data;

import android.R;

import java.math.BigDecimal;

public class PerformanceVo {
    public Integer getCashierOrderNum() {
        return cashierOrderNum;
    }

    public void setCashierOrderNum(Integer cashierOrderNum) {
        this.cashierOrderNum = cashierOrderNum;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(Integer sellAmount) {
        this.sellAmount = sellAmount;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public void setPayment(BigDecimal payment) {
        this.payment = payment;
    }

    /**
     * The three count fields use the Integer type.
     */
    private Integer cashierOrderNum;

    private Integer goodsNum;

    private Integer sellAmount;

    /**
     * Kept as BigDecimal, so it can carry decimal places, while the count fields hold only whole
     * numbers.
     */
    private BigDecimal payment;
}
