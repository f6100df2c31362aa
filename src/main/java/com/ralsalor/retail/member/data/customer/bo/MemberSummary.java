/*
 * Carries one summary row keyed by a date string: new members, order count and amount, card
 * recharge headcount and amount, and card spend headcount and amount. Each count is an Integer and
 * each amount a Double. All are plain stored values, set and read only through accessors, with no
 * derived or checked fields.
 */
package com.ralsalor.retail.member.data.customer.bo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes the id from the class structure,
 * and adding, removing or retyping fields changes it.
 */
public class MemberSummary implements Serializable {
    
    /**
     * 日期
     */
    private String date;
    
    /**
     * 新增会员数
     */
    private Integer newMemberNumber;
    
    /**
     * 订单数
     */
    private Integer orderNumber;
    
    /**
     * 订单金额
     */
    private Double orderAmount;
    
    /**
     * 充值人数
     */
    private Integer cardChargeNumber;
    
    /**
     * 充值金额
     */
    private Double cardChargeAmount;
    
    /**
     * 消费人数
     */
    private Integer cardPayNumber;
    
    /**
     * 消费金额
     */
    private Double cardPayAmount;

	/**
	 * The date text is kept exactly as given; no format is imposed.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Integer getNewMemberNumber() {
		return newMemberNumber;
	}

	public void setNewMemberNumber(Integer newMemberNumber) {
		this.newMemberNumber = newMemberNumber;
	}

	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * Headcounts and amounts come in pairs, recharge and spend alike, but nothing here keeps a
	 * pair consistent, for example a zero count alongside a non-zero amount.
	 */
	public Integer getCardChargeNumber() {
		return cardChargeNumber;
	}

	public void setCardChargeNumber(Integer cardChargeNumber) {
		this.cardChargeNumber = cardChargeNumber;
	}

	public Double getCardChargeAmount() {
		return cardChargeAmount;
	}

	public void setCardChargeAmount(Double cardChargeAmount) {
		this.cardChargeAmount = cardChargeAmount;
	}

	public Integer getCardPayNumber() {
		return cardPayNumber;
	}

	public void setCardPayNumber(Integer cardPayNumber) {
		this.cardPayNumber = cardPayNumber;
	}

	public Double getCardPayAmount() {
		return cardPayAmount;
	}

	public void setCardPayAmount(Double cardPayAmount) {
		this.cardPayAmount = cardPayAmount;
	}
    
}
