/*
 * One money flow entry: the amounts pay, fee and balance as Doubles, the consume time as a Long,
 * and gift degree, action, change flag and status as boxed numbers. Every field is boxed and
 * starts null. Nothing here computes balance from pay and fee.
 */
package com.ralsalor.retail.member.data.recharge.vo;

import java.io.Serializable;

public class MoneyFlowVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Doubles are binary floating point, so sums of these amounts can round, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private Double pay;
    private Double fee;
    private Long consumeDate;
    private Integer giftDegree;
    private Double balance;
    private Integer action;
    /**
     * The change flag is a Short rather than a Boolean, so its meaning rests on whatever numbers
     * the filler uses.
     */
    private Short isChanged;
    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getPay() {
        return pay;
    }

    public void setPay(Double pay) {
        this.pay = pay;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Long getConsumeDate() {
        return consumeDate;
    }

    public void setConsumeDate(Long consumeDate) {
        this.consumeDate = consumeDate;
    }

    public Integer getGiftDegree() {
        return giftDegree;
    }

    public void setGiftDegree(Integer giftDegree) {
        this.giftDegree = giftDegree;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public Short getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(Short isChanged) {
        this.isChanged = isChanged;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
