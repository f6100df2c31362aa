/*
 * Carries one card's data as plain serializable fields. These cover the kind id and name, shop id
 * and name, status, code and card id, three BigDecimal money values, an Integer point count, a
 * version number and an activation value. Every accessor stores or returns its field directly.
 * Nothing is validated or derived, so callers must supply any consistency between the fields
 * themselves.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class CardVoParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private String kindCardId;
    private String kindCardName;
    /**
     * The activation value is a boxed Long with no date conversion in this class, and it is null
     * until set.
     */
    private Long activeDate;
    private String cardshopid;
    private String status;
    /**
     * The version is an Integer here, while CustomerCardVo uses a Long under the same name, so
     * copying between the two types needs a conversion.
     */
    private Integer lastVer;
    private String cardId;
    private String code;
    /**
     * Balance, consume amount and gift balance are three separate BigDecimal fields, and no sum or
     * relation among them is computed or enforced here.
     */
    private BigDecimal balance;
    private BigDecimal consumeAmount;
    private BigDecimal giftBalance;
    /**
     * Points are a boxed Integer, so unboxing an unset value throws NullPointerException.
     */
    private Integer point;
    private String cardshopname;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public Long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Long activeDate) {
        this.activeDate = activeDate;
    }

    public String getCardshopid() {
        return cardshopid;
    }

    public void setCardshopid(String cardshopid) {
        this.cardshopid = cardshopid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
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

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public BigDecimal getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(BigDecimal giftBalance) {
        this.giftBalance = giftBalance;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getCardshopname() {
        return cardshopname;
    }

    public void setCardshopname(String cardshopname) {
        this.cardshopname = cardshopname;
    }
}
