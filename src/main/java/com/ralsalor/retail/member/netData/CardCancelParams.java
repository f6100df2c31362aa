/*
 * Holds eight values on top of BaseRequestData: six Strings, a Long lastVer and a BigDecimal
 * amount. The accessors read and write the fields directly with no checks.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class CardCancelParams extends BaseRequestData {
    private String customerId;
    private String cardId;
    private String token;
    /**
     * Boxed Long: null when never set, which is distinct from 0.
     */
    private Long lastVer;
    /**
     * BigDecimal keeps the scale it was built with, so 10.0 and 10.00 differ under equals but
     * match under compareTo. Compare amounts with compareTo.
     */
    private BigDecimal amount;
    private String mobile;
    private String customerName;
    private String comments;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
