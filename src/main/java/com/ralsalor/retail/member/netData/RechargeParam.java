/*
 * Request body for a recharge on the card named by cardId. It holds the token and lastVer, the
 * amount, an optional rule id, the present amount and points, and a pay mode. No field is checked
 * or derived here.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class RechargeParam extends BaseRequestData {
    private String cardId;
    private String token;
    private Long lastVer;
    /**
     * amount and presentAmount are BigDecimal, so money keeps its exact decimal scale. Nothing
     * here checks their sign, and nothing ensures they are set.
     */
    private BigDecimal amount;
    private String rechargeRuleId;
    private BigDecimal presentAmount;
    /**
     * presentPoint and payMode are boxed types, so null is a state separate from zero. Unboxing
     * either while it is null throws a NullPointerException.
     */
    private Integer presentPoint;
    private Short payMode;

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

    public String getRechargeRuleId() {
        return rechargeRuleId;
    }

    public void setRechargeRuleId(String rechargeRuleId) {
        this.rechargeRuleId = rechargeRuleId;
    }

    public BigDecimal getPresentAmount() {
        return presentAmount;
    }

    public void setPresentAmount(BigDecimal presentAmount) {
        this.presentAmount = presentAmount;
    }

    public Integer getPresentPoint() {
        return presentPoint;
    }

    public void setPresentPoint(Integer presentPoint) {
        this.presentPoint = presentPoint;
    }

    public Short getPayMode() {
        return payMode;
    }

    public void setPayMode(Short payMode) {
        this.payMode = payMode;
    }
}
