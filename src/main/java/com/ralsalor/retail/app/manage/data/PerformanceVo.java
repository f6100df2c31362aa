package com.ralsalor.retail.app.manage.data;

import android.R;

import java.math.BigDecimal;

/**
 * Unlike the other value objects, this class does not implement Serializable.
 */
public class PerformanceVo {
    public R.integer getCashierOrderNum() {
        return cashierOrderNum;
    }

    public void setCashierOrderNum(R.integer cashierOrderNum) {
        this.cashierOrderNum = cashierOrderNum;
    }

    public R.integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(R.integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public R.integer getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(R.integer sellAmount) {
        this.sellAmount = sellAmount;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public void setPayment(BigDecimal payment) {
        this.payment = payment;
    }

    /**
     * The three count fields use the android.R.integer type, not Integer.
     */
    private R.integer cashierOrderNum;

    private R.integer goodsNum;

    private R.integer sellAmount;

    private BigDecimal payment;
}
