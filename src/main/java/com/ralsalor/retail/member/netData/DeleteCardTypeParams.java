/*
 * Request for deleting a card type. It carries the kind-card ID and a version value.
 */
package com.ralsalor.retail.member.netData;

/**
 * 删除卡种操作 请求参数
 */
public class DeleteCardTypeParams extends BaseRequestData{
    private String kindCardId;
    /**
     * lastVer is a boxed Long and is null if unset.
     */
    private Long lastVer;

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }
}
