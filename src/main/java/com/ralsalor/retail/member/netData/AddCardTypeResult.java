/*
 * Result of adding a card type. It extends BaseResult with the new kind-card ID.
 */
package com.ralsalor.retail.member.netData;

/**
 *
 * 新增卡种返回结果
 */
public class AddCardTypeResult extends BaseResult {
    private String kindCardId;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }
}
