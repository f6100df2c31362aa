/*
 * Holds one day's member statistics under a date string: the member total, the day's new and
 * returning member counts, the consumer count, the spend and recharge totals, and the card count
 * and card balance. Values are only stored and returned; nothing is computed or checked here.
 * Counts are Integer and amounts are Double, so a field that was never set is null.
 */
package com.ralsalor.retail.member.data.customer.bo;

import java.io.Serializable;

/**
 * 功能描述: day
 */
public class MemberInfoStatisticsDayVo implements Serializable {
    
    /**
     * The fixed id keeps serialized instances readable across builds as long as the field types
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

	/**
     * 日期
     */
    private String date;
    
    /**
     * 会员总数
     */
    private Integer customerNum;
    
    /**
     * 今日新增会员数
     */
    private Integer newCardNum;

	/**
	 * 今日新增老会员数
	 */
    private Integer customerOldNumDay;

	/**
	 * 今日消费人数
	 */
    private Integer customerNumDay;

	/**
	 * 今日消费金额
	 */
    private Double customerPayMoneyDay;

	/**
	 * 今日充值金额
	 */
    private Double rechargeMoneyDay;

    /**
     * 会员卡金额
     */
    private Double cardBalance;
    
    /**
     * 会员卡数
     */
    private Integer cardNum;
    
	/**
	 * The date is kept exactly as given. This class applies no format, parsing or validation.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Unboxing a null count, for example into an int, throws NullPointerException, so callers
	 * should check for null first.
	 */
	public Integer getCustomerNum() {
		return customerNum;
	}
    
	public void setCustomerNum(Integer customerNum) {
		this.customerNum = customerNum;
	}

	public Integer getNewCardNum() {
		return newCardNum;
	}

	public void setNewCardNum(Integer newCardNum) {
		this.newCardNum = newCardNum;
	}

	public Integer getCardNum() {
		return cardNum;
	}

	public void setCardNum(Integer cardNum) {
		this.cardNum = cardNum;
	}

	/**
	 * The card balance and card count are not split per day in their names, unlike the fields
	 * ending in Day.
	 */
	public Double getCardBalance() {
		return cardBalance;
	}

	public Double getRechargeMoneyDay() {
		return rechargeMoneyDay;
	}

	public void setRechargeMoneyDay(Double rechargeMoneyDay) {
		this.rechargeMoneyDay = rechargeMoneyDay;
	}

	public void setCardBalance(Double cardBalance) {
		this.cardBalance = cardBalance;
	}

	public Integer getCustomerNumDay() {
		return customerNumDay;
	}

	public void setCustomerNumDay(Integer customerNumDay) {
		this.customerNumDay = customerNumDay;
	}

	public Integer getCustomerOldNumDay() {
		return customerOldNumDay;
	}

	public void setCustomerOldNumDay(Integer customerOldNumDay) {
		this.customerOldNumDay = customerOldNumDay;
	}

	public Double getCustomerPayMoneyDay() {
		return customerPayMoneyDay;
	}

	public void setCustomerPayMoneyDay(Double customerPayMoneyDay) {
		this.customerPayMoneyDay = customerPayMoneyDay;
	}
}
