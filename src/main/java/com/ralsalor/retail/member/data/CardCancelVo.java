/*
 * Holds the details of a member card being cancelled: the card holder, the card and its type, the
 * amounts on the card and a version value. It is a plain mutable bean with one getter and one
 * setter per field and no logic. Every field is a reference type (BigDecimal, String, Integer or
 * Long), so each one stays null until its setter is called.
 */
package com.ralsalor.retail.member.data;

import java.math.BigDecimal;

/**
 * ClassName: CardCancelVo <br/>
 * Description: 注销卡信息实体类 <br/>
 */
public class CardCancelVo {
    // 付款金额
    private BigDecimal pay;
    // 卡主姓名
    private String customerName;
    // 卡号
    private String cardId;
    /**
     * This code string is kept beside cardId. Nothing in this class checks it or derives it from
     * the card ID.
     */
    private String code;
    // 卡种名称
    private String kindCardName;
    // 手机号
    private String mobile;
    /**
     * This is a boxed Integer, so it reads as null rather than zero when unset. Callers that unbox
     * it must check for null first.
     */
    private Integer degreeAmount;
    // 当前余额
    private BigDecimal balance;
    // 现金余额
    private BigDecimal realBalance;
    // 赠送余额
    private BigDecimal giftBalance;
    // 充值总金额
    private BigDecimal consumeAmount;
    // 回调时间
    private Long lastVer;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getDegreeAmount() {
        return degreeAmount;
    }

    public void setDegreeAmount(Integer degreeAmount) {
        this.degreeAmount = degreeAmount;
    }

    /**
     * The amounts are BigDecimal, so compare them with compareTo and not equals, because equals
     * also compares scale: 2.0 and 2.00 are not equal under equals.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getRealBalance() {
        return realBalance;
    }

    public void setRealBalance(BigDecimal realBalance) {
        this.realBalance = realBalance;
    }

    public BigDecimal getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(BigDecimal giftBalance) {
        this.giftBalance = giftBalance;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * The accessors for pay come last even though the field is declared first. The order of
     * members has no effect on behaviour.
     */
    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

}
