/*
 * Pairs a Card with its KindCard and an int counter so the pair can be bound through IBind.
 * cloneBind builds a new instance and copies the two object references into it. The string-keyed
 * accessors expose nothing.
 */
package com.ralsalor.retail.member.data.customer.vo;

import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.card.bo.KindCard;

import java.io.Serializable;

public class CardAndKindCardVo implements IBind, Serializable {
	private int accountcardnum;
	private Card card;

	private KindCard kindCard;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public KindCard getKindCard() {
		return kindCard;
	}

	public void setKindCard(KindCard kindCard) {
		this.kindCard = kindCard;
	}

	public int getAccountcardnum() {
		return accountcardnum;
	}

	public void setAccountcardnum(int accountcardnum) {
		this.accountcardnum = accountcardnum;
	}

	@Override
	public Object cloneBind() {
		CardAndKindCardVo cardAndKindCardVo = new CardAndKindCardVo();
		doClone(cardAndKindCardVo);
		return cardAndKindCardVo;
	}

	/**
	 * Copies the Card and KindCard references, not the objects, so the clone and the source share
	 * them; being protected, it can be called by a subclass that adds its own fields.
	 */
	protected void doClone(CardAndKindCardVo dist) {
		dist.card = this.card;
		dist.kindCard = this.kindCard;
	}

	@Override
	public void doTrimBind() {
	}

	/**
	 * Every property name yields null; the card data is reached only through the typed getters.
	 */
	@Override
	public Object get(String property) {
		return null;
	}

	@Override
	public String getString(String property) {
		return null;
	}

	@Override
	public void set(String property, Object value) {
	}

	@Override
	public void setString(String property, String value) {
	}
}
