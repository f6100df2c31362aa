/*
 * Holds one month's member statistics under a month string. It has the same shape as the daily
 * statistics object, field for field, with the day-specific fields renamed with a Month suffix. It
 * holds the member total, the month's new and returning member counts, the consumer count, the
 * spend and recharge totals, and the card count and balance. Values are only stored and returned;
 * nothing is derived here. Unset Integer or Double fields are null.
 */
package com.ralsalor.retail.member.data.customer.bo;

import java.io.Serializable;

/**
 * 功能描述: Month
 */
public class MemberInfoStatisticsMonthVo implements Serializable {
    
    /**
     * The fixed serialization id stays valid only while the field types remain compatible with
     * stored data.
     */
    private static final long serialVersionUID = 1L;

	/**
     * 月份
     */
    private String month;
    
    /**
     * 会员总数
     */
    private Integer customerNum;
    
    /**
     * 本月新增会员数
     */
    private Integer newCardNum;

	/**
	 * 本月新增老会员数
	 */
    private Integer customerOldNumMonth;

	/**
	 * 本月消费人数
	 */
    private Integer customerNumMonth;

	/**
	 * 本月消费金额
	 */
    private Double customerPayMoneyMonth;

	/**
	 * 本月充值金额
	 */
    private Double rechargeMoneyMonth;

    /**
     * 会员卡金额
     */
    private Double cardBalance;
    
    /**
     * 会员卡数
     */
    private Integer cardNum;
    
	/**
	 * The month text is stored as supplied, with no format or range check.
	 */
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	/**
	 * Recharge and spend totals are Double, so sums built from them carry binary floating-point
	 * rounding, and a null total throws NullPointerException when unboxed.
	 */
	public Double getRechargeMoneyMonth() {
		return rechargeMoneyMonth;
	}

	public void setRechargeMoneyMonth(Double rechargeMoneyMonth) {
		this.rechargeMoneyMonth = rechargeMoneyMonth;
	}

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

	public Double getCardBalance() {
		return cardBalance;
	}

	public void setCardBalance(Double cardBalance) {
		this.cardBalance = cardBalance;
	}

	public Integer getCustomerNumMonth() {
		return customerNumMonth;
	}

	public void setCustomerNumMonth(Integer customerNumMonth) {
		this.customerNumMonth = customerNumMonth;
	}

	public Integer getCustomerOldNumMonth() {
		return customerOldNumMonth;
	}

	public void setCustomerOldNumMonth(Integer customerOldNumMonth) {
		this.customerOldNumMonth = customerOldNumMonth;
	}

	public Double getCustomerPayMoneyMonth() {
		return customerPayMoneyMonth;
	}

	public void setCustomerPayMoneyMonth(Double customerPayMoneyMonth) {
		this.customerPayMoneyMonth = customerPayMoneyMonth;
	}
}
