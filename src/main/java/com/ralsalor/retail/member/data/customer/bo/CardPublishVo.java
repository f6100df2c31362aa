/*
 * Groups the card, money-flow record and member objects that one card-issuing request works on,
 * together with the number of cards to issue. The constructor ties all three objects to the same
 * shop through their entity id, so callers can fill them in directly.
 */
package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.recharge.bo.MoneyFlow;

public class CardPublishVo {
    
    /**
     * 会员卡
     */
    private Card card;
    
    /**
     * 金额流水
     */
    private MoneyFlow moneyFlow;
    
    /**
     * 会员
     */
    private Customer customer;
    
    /**
     * 发卡数量
     */
    private Integer num;
    
    /**
     * Each object is created fresh and stamped with shopId as its entity id, and num starts at 0.
     * An object passed to a setter later is stored as given and does not get shopId stamped on it.
     */
    public CardPublishVo(String shopId){
        card = new Card();
        this.getCard().setEntityId(shopId);
        moneyFlow = new MoneyFlow();
        this.getMoneyFlow().setEntityId(shopId);
        customer = new Customer();
        this.getCustomer().setEntityId(shopId);
        num = 0;
    }
    
    public Card getCard() {
        return card;
    }
    
    public void setCard(Card card) {
        this.card = card;
    }
    
    public MoneyFlow getMoneyFlow() {
        return moneyFlow;
    }
    
    public void setMoneyFlow(MoneyFlow moneyFlow) {
        this.moneyFlow = moneyFlow;
    }
    
    public Customer getCustomer() {
        return customer;
    }
    
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
    
    public Integer getNum() {
        return num;
    }
    
    public void setNum(Integer num) {
        this.num = num;
    }
    
}
