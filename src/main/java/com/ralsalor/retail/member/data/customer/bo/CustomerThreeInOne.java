/*
 * Carries what one combined open-card, issue-card and consume screen needs in a single
 * serializable object. It holds a card query for issuing, the available member card kinds and the
 * remaining SMS balance, each read and written only through plain accessors.
 */
package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.card.bo.KindCard;

import java.io.Serializable;

/**
* 功能描述: 开卡发卡消费三合一
*/
public class CustomerThreeInOne implements Serializable {
    
    private CardQueryVO cardQueryVo; //发卡

    private KindCard[] kindCardList; //会员卡类型

    private String smsNum; //短信余量

    public String getSmsNum() {
        return smsNum;
    }
    
    public void setSmsNum(String smsNum) {
        this.smsNum = smsNum;
    }
    
    public CardQueryVO getCardQueryVo() {
        return cardQueryVo;
    }
    
    public void setCardQueryVo(CardQueryVO cardQueryVo) {
        this.cardQueryVo = cardQueryVo;
    }
    
    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public KindCard[] getKindCardList() {
        return kindCardList;
    }
    
    public void setKindCardList(KindCard[] kindCardList) {
        this.kindCardList = kindCardList;
    }
    
}
