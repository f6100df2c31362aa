/*
 * Holds one card query result for a member: the cards found, the registration record as a
 * CustomerRegisterThirdPartyPojo.CustomerRegisterPojo, and the Customer record. The setters assign
 * without any checks. Any field stays null until its setter runs, and getCards returns the stored
 * array reference itself, so changes to that array show through.
 */
package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import java.io.Serializable;

public class CardQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Card[] cards;
    private CustomerRegisterThirdPartyPojo.CustomerRegisterPojo customerRegisterVo;
    private Customer customer;

    public Card[] getCards() {
        return cards;
    }

    public void setCards(Card[] cards) {
        this.cards = cards;
    }

    public CustomerRegisterThirdPartyPojo.CustomerRegisterPojo getCustomerRegisterVo() {
        return customerRegisterVo;
    }

    public void setCustomerRegisterVo(CustomerRegisterThirdPartyPojo.CustomerRegisterPojo customerRegisterVo) {
        this.customerRegisterVo = customerRegisterVo;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
