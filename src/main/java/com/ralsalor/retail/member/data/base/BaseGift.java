/*
 * Describes a gift row with a name, quantity, unit and card fee, on top of BaseDiff's entity and
 * audit fields. Each name-based accessor checks the four gift names first and otherwise delegates
 * up the chain to BaseDiff and then Base, and doClone and doTrimBind chain upward the same way.
 */
package com.ralsalor.retail.member.data.base;

import com.ralsalor.util.ConvertUtils;

public abstract class BaseGift extends BaseDiff{

	/**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;
	//-------
	public static final String NAME = "NAME";
	public static final String QUANTITY = "QUANTITY";
	public static final String UNIT = "UNIT";
	/**
	 * Table name for gift rows; the column constants above map to name, quantity and unit.
	 */
	public static final String TABLE_NAME="GIFT";
	/**
	 * aliasName GIFTNAME
	 */
	private String name;

	/**
	 * aliasName QUANTITY
	 */
	private Double quantity;

	/**
	 * aliasName UNIT
	 */
	private String unit;

	/**
	 * Has no column constant of its own, yet it is reached by name as "cardFee" in all four
	 * name-based accessors.
	 */
	private Double cardFee;

	/**
	 * @return name GIFTNAME
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name GIFTNAME
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return quantity QUANTITY
	 */
	public Double getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity QUANTITY
	 */
	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return unit UNIT
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit UNIT
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return cardFee 可以转为BigDecimal或Long
	 */
	public Double getCardFee() {
		return cardFee;
	}

	public void setCardFee(Double cardFee) {
		this.cardFee = cardFee;
	}

	//-------

	@Override
	public Object get(String name) {
		// An unknown name passes on to BaseDiff, then Base, and returns null only if no level
		// knows it.
		if("name".equals(name))
			return this.name;
		else if("quantity".equals(name))
			return this.quantity;
		else if("unit".equals(name))
			return this.unit;
		else if("cardFee".equals(name))
			return this.cardFee;
		return super.get(name);
	}

	@Override
	public void set(String name, Object value) {
		// quantity and cardFee are cast to Double, so passing an Integer such as 2 throws
		// ClassCastException; the caller must pass 2.0.
		if("name".equals(name))
			this.name = (String)value;
		else if("quantity".equals(name))
			this.quantity = (Double)value;
		else if("unit".equals(name))
			this.unit = (String)value;
		else if("cardFee".equals(name))
			this.cardFee = (Double)value;
		else
			super.set(name, value);
	}

	@Override
	public String getString(String name) {
		// The Double fields are turned into text through ConvertUtils; name and unit are returned
		// unchanged.
		if("name".equals(name))
			return this.name;
		else if("quantity".equals(name))
			return ConvertUtils.toString(this.quantity);
		else if("unit".equals(name))
			return this.unit;
		else if("cardFee".equals(name))
			return ConvertUtils.toString(this.cardFee);
		return super.getString(name);
	}

	@Override
	public void setString(String name, String value) {
		// Parses text into Double via ConvertUtils for quantity and cardFee, so "2" is stored as
		// 2.0.
		if("name".equals(name))
			this.name = value;
		else if("quantity".equals(name))
			this.quantity = ConvertUtils.toDouble(value);
		else if("unit".equals(name))
			this.unit = value;
		else if("cardFee".equals(name))
			this.cardFee = ConvertUtils.toDouble(value);
		else
			super.setString(name, value);
	}

	/**
	 * Copies the inherited fields first through BaseDiff's overload and then the four gift fields.
	 */
	protected void doClone(BaseGift bean) {
		super.doClone(bean);
		bean.name = this.name;
		bean.quantity = this.quantity;
		bean.unit = this.unit;
		bean.cardFee = this.cardFee;
	}

	/**
	 * Trims only the text fields name and unit after the inherited trimming; the numbers are left
	 * as they are.
	 */
	public void doTrimBind() {
		super.doTrimBind();
		this.name = this.name == null ? null : this.name.trim();
		this.unit = this.unit == null ? null : this.unit.trim();
	}
}
