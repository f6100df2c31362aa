/*
 * Result of a card-cancellation detail query. It wraps a single CardCancelVo on top of BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CardCancelVo;

/**
 * ClassName: CancelDetailResult <br/>
 * Description: 注销详细 返回结果 <br/>
 */
public class CancelDetailResult extends BaseResult {
    // 注销对象
    private CardCancelVo cardCancelVo;

    /**
     * Returns null when no cancellation object was set.
     */
    public CardCancelVo getCardCancelVo() {
        return cardCancelVo;
    }

    public void setCardCancelVo(CardCancelVo cardCancelVo) {
        this.cardCancelVo = cardCancelVo;
    }
}
