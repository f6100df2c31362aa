/*
 * Result of the history record query. It returns a list of CardDealVo entries and a lastTime
 * value.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CardDealVo;

import java.util.List;

/**
 * 历史记录记录查询 返回结果 ClassName: MemberTranSearchResult
 */
public class MemberTranSearchResult extends BaseResult {
    private List<CardDealVo> cardDealList;
    /**
     * lastTime is a boxed Long and is null when the response does not set it.
     */
    private Long lastTime;

    public List<CardDealVo> getCardDealList() {
        return cardDealList;
    }

    public void setCardDealList(List<CardDealVo> cardDealList) {
        this.cardDealList = cardDealList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
