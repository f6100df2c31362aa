/*
 * Request body for adding or editing a card type. It extends BaseRequestData with the KindCardVo
 * to save and an operation-type string.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.global.KindCardVo;

/**
 * 新增或修改卡种 请求参数
 */
public class AddCardTypeParams extends BaseRequestData{
    private KindCardVo kindCard;
    /**
     * This is a free-form String. Nothing in this class limits it to particular values.
     */
    private String operateType;

    public KindCardVo getKindCard() {
        return kindCard;
    }

    public void setKindCard(KindCardVo kindCard) {
        this.kindCard = kindCard;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
