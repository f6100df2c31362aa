/*
 * Carries the details of one recharge record as flat fields that callers fill through setters and
 * read through getters. No method checks or derives anything, so every field stays null until it
 * is set. Money and integral amounts are BigDecimal, which keeps decimal values exact. The
 * creation time is held as a String and the version as a Long.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class RechargeRecordDetailsVo implements Serializable {
    /**
     * Fixed at 1, so Java serialization still reads older streams after fields are added or
     * removed; changing a field's type still makes reading older streams fail.
     */
    private static final long serialVersionUID = 1L;
    private String cardCode;
    private String customerName;
    private String mobile;
    /**
     * payMoney, giftMoney, balance and giftIntegral are BigDecimal, so compare them with compareTo
     * rather than equals, which also weighs scale: 2.0 and 2.00 are compareTo-equal but not
     * equals-equal.
     */
    private BigDecimal payMoney;
    private BigDecimal giftMoney;
    private BigDecimal balance;
    private BigDecimal giftIntegral;
    /**
     * Numeric pay type kept beside the text payModeName below; nothing here keeps the two in step.
     */
    private Integer payType;
    private String shopName;
    private String payModeName;
    private String staffName;
    private String staffId;
    /**
     * Kept as text rather than a time type, so any sorting or parsing depends on the format the
     * producer writes.
     */
    private String moneyFlowCreatetime;
    /**
     * A Long here, unlike the Integer lastVer of RechargeRuleVo, so moving a version between the
     * two needs an explicit conversion.
     */
    private Long lastVer;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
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

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getGiftMoney() {
        return giftMoney;
    }

    public void setGiftMoney(BigDecimal giftMoney) {
        this.giftMoney = giftMoney;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getGiftIntegral() {
        return giftIntegral;
    }

    public void setGiftIntegral(BigDecimal giftIntegral) {
        this.giftIntegral = giftIntegral;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getMoneyFlowCreatetime() {
        return moneyFlowCreatetime;
    }

    public void setMoneyFlowCreatetime(String moneyFlowCreatetime) {
        this.moneyFlowCreatetime = moneyFlowCreatetime;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
