/*
 * Holds a customerId and a cardId, both Strings, on top of BaseRequestData. The setters accept any
 * value, null included.
 */
package com.ralsalor.retail.member.netData;

public class DeleteMemberInfoparam extends BaseRequestData {
    private String customerId;
    private String cardId;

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
}
