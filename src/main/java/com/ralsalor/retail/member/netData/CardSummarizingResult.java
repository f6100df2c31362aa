/*
 * Result holding the statistics for one card type under physical cards. It wraps a
 * CardSummarizingVo on top of BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CardSummarizingVo;

/**
 * ClassName: CardSummarizingResult <br/>
 * Description: 实体卡下 卡种被统计信息 返回结果 <br/>
 */
public class CardSummarizingResult extends BaseResult {
    // 实体卡下当前卡种统计信息
    private CardSummarizingVo cardSummarizing;

    /**
     * Returns null if the statistics object was never set.
     */
    public CardSummarizingVo getCardSummarizing() {
        return cardSummarizing;
    }

    public void setCardSummarizing(CardSummarizingVo cardSummarizing) {
        this.cardSummarizing = cardSummarizing;
    }
}
