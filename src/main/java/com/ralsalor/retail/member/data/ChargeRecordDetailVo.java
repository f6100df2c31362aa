/*
 * Holds the full detail of one charge record in serializable fields. These cover the customer and
 * card, the money paid and given, the resulting balance, the payment mode and type, the staff
 * member and shop, the card kind and a creation time as text. Every field is set and read directly
 * with no validation or derivation, so the values are whatever the producer supplied. Several
 * fields share names with ChargeRecordListVo but use different types, so data moved between the
 * two needs explicit conversion.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ChargeRecordDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerName;
    private String cardCode;
    private String mobile;
    /**
     * Action is a String here but an Integer in ChargeRecordListVo, so a value copied across must
     * be converted.
     */
    private String action;
    /**
     * Paid money, gift money and gift integral are three separate BigDecimal values, and this
     * class neither adds them nor checks their signs.
     */
    private BigDecimal payMoney;
    private BigDecimal giftMoney;
    private BigDecimal giftIntegral;
    /**
     * Status is a boxed Integer here, while ChargeRecordListVo uses a Short, and null means it was
     * never set.
     */
    private Integer status;
    /**
     * Balance is stored as given and is not recalculated from the paid or gift amounts.
     */
    private BigDecimal balance;
    /**
     * Pay mode and its display name are independent strings, and nothing here keeps the two in
     * step.
     */
    private String payMode;
    private String staffName;
    /**
     * Staff id and staff name are set separately, so a caller can leave one of them null.
     */
    private String staffId;
    /**
     * Pay type is a String here but an Integer in ChargeRecordListVo.
     */
    private String payType;
    private String shopName;
    /**
     * The creation time is kept as text, so its format is whatever the producer wrote, and nothing
     * here parses it.
     */
    private String moneyFlowCreatetime;
    private String kindCardName;
    private String payModeName;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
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

    public BigDecimal getGiftMoney() {
        return giftMoney;
    }

    public void setGiftMoney(BigDecimal giftMoney) {
        this.giftMoney = giftMoney;
    }

    public BigDecimal getGiftIntegral() {
        return giftIntegral;
    }

    public void setGiftIntegral(BigDecimal giftIntegral) {
        this.giftIntegral = giftIntegral;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }
}
