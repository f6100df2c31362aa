/*
 * Holds six values on top of BaseRequestData: cardId, customerId, operate, code and mobile as
 * Strings, plus lastVer as a Long. The getters return the values exactly as set, so nothing is
 * filled in or checked before use.
 */
package com.ralsalor.retail.member.netData;

public class CardLostParams extends BaseRequestData {
    private String cardId;
    private Long lastVer;
    private String customerId;
    /**
     * Plain String with no fixed set of values in this class; any text, including null, is
     * accepted.
     */
    private String operate;
    private String code;
    private String mobile;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
