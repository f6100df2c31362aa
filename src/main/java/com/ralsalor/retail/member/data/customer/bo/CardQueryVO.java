package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.card.bo.Card;
import java.io.Serializable;

public class CardQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Card[] cards;
    private Customer customerRegisterVo;
    private Customer customer;

    public Card[] getCards() {
        return cards;
    }

    public void setCards(Card[] cards) {
        this.cards = cards;
    }

    public Customer getCustomerRegisterVo() {
        return customerRegisterVo;
    }

    public void setCustomerRegisterVo(Customer customerRegisterVo) {
        this.customerRegisterVo = customerRegisterVo;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
