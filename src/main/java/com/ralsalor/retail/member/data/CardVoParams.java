package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class CardVoParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private String kindCardId;
    private String kindCardName;
    private Long activeDate;
    private String cardshopid;
    private String status;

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
}
