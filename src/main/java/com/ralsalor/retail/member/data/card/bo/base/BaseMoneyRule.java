/*
 * Holds one rule record linked to a card kind by kindCardId, with nullable Double condition and
 * rule amounts and an Integer gift degree. These fields are reached through typed accessors and
 * through the name-keyed get, set, getString and setString. Each keyed method checks the four
 * camelCase names and hands any other name to BaseDiff.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import com.ralsalor.retail.member.data.base.BaseDiff;
import com.ralsalor.util.ConvertUtils;

public abstract class BaseMoneyRule extends BaseDiff {

	private static final long serialVersionUID = 1L;

	/**
	 * These upper-case names differ from the camelCase keys the keyed methods match, and
	 * giftDegree has no constant.
	 */
	public static final String TABLE_NAME = "MONEYRULE";
	public static final String KINDCARDID = "KINDCARDID";
	public static final String CONDITION = "CONDITION";
	public static final String RULE = "RULE";

	private String kindCardId;
	private Double condition;
	private Double rule;
	private Integer giftDegree;

	public String getKindCardId() {

		return kindCardId;
	}

	public void setKindCardId(String kindCardId) {

		this.kindCardId = kindCardId;
	}

	public Double getCondition() {

		return condition;
	}

	public void setCondition(Double condition) {

		this.condition = condition;
	}

	public Double getRule() {

		return rule;
	}

	public void setRule(Double rule) {

		this.rule = rule;
	}

	public Integer getGiftDegree() {
		return giftDegree;
	}

	public void setGiftDegree(Integer giftDegree) {
		this.giftDegree = giftDegree;
	}

	@Override
	public Object get(String name) {

		if ("kindCardId".equals(name)) {
			return this.kindCardId;
		}
		if ("condition".equals(name)) {
			return this.condition;
		}
		if ("rule".equals(name)) {
			return this.rule;
		}

		if ("giftDegree".equals(name)) {
			return this.giftDegree;
		}

		return super.get(name);
	}

	/**
	 * Casts to each field's declared type, so condition and rule need a Double and giftDegree
	 * needs an Integer; set("condition", 100) throws ClassCastException.
	 */
	@Override
	public void set(String name, Object value) {
		if ("kindCardId".equals(name)) {
			this.kindCardId = (String) value;
			return;
		}
		if ("condition".equals(name)) {
			this.condition = (Double) value;
			return;
		}
		if ("rule".equals(name)) {
			this.rule = (Double) value;
			return;
		}

		if ("giftDegree".equals(name)) {
			this.giftDegree = (Integer) value;
			return;
		}

		super.set(name, value);
	}

	@Override
	public String getString(String name) {
		if ("kindCardId".equals(name)) {
			return this.kindCardId;
		}
		if ("condition".equals(name)) {
			// Null gives an empty string. Otherwise the Double's Java text, such as "100.0" for
			// 100.0, goes to ConvertUtils.toNumberStr, and rule below follows the same path.
			if (this.condition == null) {
				return "";
			} else {
				return ConvertUtils.toNumberStr(this.condition + "");
			}
		}
		if ("rule".equals(name)) {
			if (this.rule == null) {
				return "";
			} else {
				return ConvertUtils.toNumberStr(this.rule + "");
			}
		}

		if ("giftDegree".equals(name)) {
			return ConvertUtils.toString(this.giftDegree);
		}

		return super.getString(name);
	}

	@Override
	public void setString(String name, String value) {
		if ("kindCardId".equals(name)) {
			this.kindCardId = value;
			return;
		}
		if ("condition".equals(name)) {
			this.condition = ConvertUtils.toDouble(value);
			return;
		}
		if ("rule".equals(name)) {
			this.rule = ConvertUtils.toDouble(value);
			return;
		}

		if ("giftDegree".equals(name)) {
			this.giftDegree = ConvertUtils.toInteger(value);
			return;
		}

		super.setString(name, value);
	}

	/**
	 * Copies the four fields into bo after the superclass copy; the String and boxed values are
	 * shared by reference.
	 */
	protected void doClone(BaseMoneyRule bo) {

		super.doClone(bo);
		bo.kindCardId = kindCardId;
		bo.condition = condition;
		bo.rule = rule;

		bo.giftDegree = giftDegree;
	}

}
