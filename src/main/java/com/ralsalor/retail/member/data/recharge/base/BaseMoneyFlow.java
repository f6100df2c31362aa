/*
 * Describes one money-flow record of the MONEYFLOW table with column-name constants, typed fields
 * and their accessors. The fields cover the amounts, the parties involved, the action, the status
 * and the payment details. Every field uses a boxed or reference type, so any of them can be unset
 * as null. doClone copies the BaseDiff fields and then each field declared here into a target.
 * Subclasses such as MoneyFlow call it from their own cloneBind to produce a complete copy.
 */
package com.ralsalor.retail.member.data.recharge.base;

import com.ralsalor.retail.member.data.base.BaseDiff;

public class BaseMoneyFlow extends BaseDiff {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "MONEYFLOW";
    /**
     * Each of these column names matches one field below, written in upper case.
     */
    public static final String RELATIONID="RELATIONID";
    public static final String SHOPENTITYID="SHOPENTITYID";
    public static final String CONSUMEDATE = "CONSUMEDATE";
    public static final String CARDID = "CARDID";
    public static final String CUSTOMERID = "CUSTOMERID";
    public static final String PAY = "PAY";
    public static final String FEE = "FEE";
    public static final String OPERATORID = "OPERATORID";
    public static final String ACTION = "ACTION";
    public static final String STATUS = "STATUS";
    public static final String ACTIVEID = "ACTIVEID";
    public static final String DISPOSENAME = "DISPOSENAME";
    public static final String PAYID = "PAYID";
    public static final String PAYMODE = "PAYMODE";
    public static final String MEMO = "MEMO";
    public static final String BALANCE ="BALANCE";
    /**
     * consumeDate is kept as a Long number rather than a date object, so its meaning depends on
     * whoever fills it. Callers unboxing it must check for null first.
     */
    private Long consumeDate;
    private String relationId;
    private String shopEntityId;
    private String cardId;
    private String customerId;
    /**
     * pay, fee and balance are Doubles, so an unset amount is null rather than 0. Sums over many
     * records can also carry binary rounding error.
     */
    private Double pay;
    private Double fee;
    private String operatorId;
    /**
     * action and status are Short codes whose values are defined in MoneyFlow, for example action
     * 1 for a charge and status 1 for a valid record. A null code fails when unboxed into a short
     * comparison.
     */
    private Short action;
    private Short status;
    private String activeId;
    private String disposeName;
    private String payId;
    private String payMode;
    private String memo;
    private Double balance;
    private String sellerId;
    
   
 

	public Long getConsumeDate() {
        return consumeDate;
    }

    public void setConsumeDate(Long consumeDate) {
        this.consumeDate = consumeDate;
    }

    public Short getAction() {
        return action;
    }

    public void setAction(Short action) {
        this.action = action;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getDisposeName() {
        return disposeName;
    }

    public void setDisposeName(String disposeName) {
        this.disposeName = disposeName;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
    
    
    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * Protected and typed on BaseMoneyFlow, so each subclass passes in a fresh instance of its own
	 * type, as MoneyFlow.cloneBind does. The BaseDiff fields are copied first, then all seventeen
	 * fields here by reference. Every one of them is a String or an immutable boxed number, so the
	 * copy and the original share nothing mutable.
	 */
	protected void doClone(BaseMoneyFlow bean) {
		super.doClone(bean);
		bean.consumeDate = consumeDate;
		bean.relationId = relationId;
		bean.shopEntityId = shopEntityId;
		bean.cardId = cardId;
		bean.customerId = customerId;
		bean.pay = pay;
		bean.fee = fee;
		bean.operatorId = operatorId;
		bean.action = action;
		bean.status = status;
		bean.activeId = activeId;
		bean.disposeName = disposeName;
		bean.payId = payId;
		bean.payMode = payMode;
		bean.memo = memo;
		bean.balance = balance;
		bean.sellerId = sellerId;
	}

	@Override
	public Object cloneBind() {
		return null;
	}
	

}
