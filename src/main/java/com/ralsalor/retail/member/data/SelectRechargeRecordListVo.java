/*
 * Holds one row of a recharge record list: id, customer name and mobile, an action text, a
 * BigDecimal pay amount, a Short status, a pay type, a creation time, a card kind name and a card
 * code. It is a serializable bean with no logic, so every field may be null.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SelectRechargeRecordListVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String customerName;
    private String mobile;
    /**
     * Free text; the class puts no limit on which values appear.
     */
    private String action;
    private BigDecimal payMoney;
    /**
     * A boxed Short; compare it with equals, because == compares references outside the cached
     * range of -128 to 127.
     */
    private Short status;
    /**
     * A String here, while RechargeRecordDetailsVo keeps payType as an Integer, so moving a value
     * between the two needs a conversion.
     */
    private String payType;
    /**
     * Kept as text, so sorting rows by it orders them by the string, not by time.
     */
    private String moneyFlowCreatetime;
    private String kindCardName;
    private String cardCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoneyFlowCreatetime() {
        return moneyFlowCreatetime;
    }

    public void setMoneyFlowCreatetime(String moneyFlowCreatetime) {
        this.moneyFlowCreatetime = moneyFlowCreatetime;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
