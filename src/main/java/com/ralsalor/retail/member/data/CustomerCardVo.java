/*
 * Pairs a customer with one card in a single serializable object. It holds the customer's name, id
 * and mobile alongside the card id, code, kind name, status, balance, an Integer degree, a picture
 * string and a version number. Accessors read and write their fields directly, with no validation
 * or derived values.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerCardVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerName;
    private String customerId;
    private String mobile;
    /**
     * The version is a Long here but an Integer in CardVoParams, CustomerVo and CustomerVoParams,
     * so copying it into those types is a narrowing conversion that loses values above
     * Integer.MAX_VALUE.
     */
    private Long lastVer;
    private String kindCardName;
    private String cardId;
    private String cardCode;
    /**
     * Balance is a BigDecimal stored as given, with no arithmetic in this class.
     */
    private BigDecimal balance;
    private Integer degree;
    /**
     * Card status is a String, and the class neither defines nor checks the allowed values.
     */
    private String cardStatus;
    /**
     * The picture is plain text, and this class neither loads nor checks what it refers to.
     */
    private String picture;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
