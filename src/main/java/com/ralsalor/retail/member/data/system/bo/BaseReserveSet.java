/*
 * Holds one row of the RESERVESET table as typed fields and exposes them three ways: plain getters
 * and setters, name-keyed get/set for objects, and getString/setString, which convert to and from
 * text through ConvertUtils. Each name-keyed method first checks the camelCase names of its own
 * fields and hands any other name to the BaseDiff superclass. A subclass that adds fields follows
 * the same pattern and ends in a call to super. doClone copies every field onto another instance
 * after the base copy, and doTrimBind trims the only String field.
 */
package com.ralsalor.retail.member.data.system.bo;

import com.ralsalor.retail.member.data.base.BaseDiff;
import com.ralsalor.util.ConvertUtils;

/**
 * Abstract, so only a concrete subclass can be created; ReserveSet, for one, adds two text fields
 * and implements cloneBind by building a new instance and passing it to doClone.
 */
public abstract class BaseReserveSet extends BaseDiff {

	private static final long serialVersionUID = 1L;
	/**
	 * Upper-case table and column names, separate from the case-sensitive camelCase attribute
	 * names that get, set, getString and setString match on; for example, the column constant
	 * ADVANCEDAY corresponds to the attribute name "advanceDay".
	 */
	public static final String TABLE_NAME = "RESERVESET";
	public static final String ADVANCEDAY = "ADVANCEDAY";
	public static final String OUTFEE = "OUTFEE";
	public static final String OUTFEEMODE = "OUTFEEMODE";
	public static final String OUTONLINEPAY = "OUTONLINEPAY";
	public static final String OUTRANGE = "OUTRANGE";
	public static final String OUTSENDEDPAY = "OUTSENDEDPAY";
	public static final String RESERVEDAY = "RESERVEDAY";
	public static final String ISAUDIT = "ISAUDIT";
	public static final String ISRESERVE = "ISRESERVE";
	public static final String ISOUT = "ISOUT";
	public static final String RESERVEFEE = "RESERVEFEE";
	public static final String RESERVEFEEMODE = "RESERVEFEEMODE";

	/** isAudit */
	private Short isAudit;

	/**
	 * getter method  扩展属性
	 * 
	 */
	public Short getIsAudit() {
		// Fields are nullable wrappers, so a value that was never set comes back as null, not 0.
		return this.isAudit;
	}

	/** isReserve */
	private Short isReserve;

	/** isOut */
	private Short isOut;

	public Short getIsReserve() {
		return this.isReserve;
	}
	public Short getIsOut() {
		return this.isOut;
	}

	/**
	 * setter method  扩展属性
	 * 
	 * @param isAudit
	 */
	public void setIsAudit(Short isAudit) {
		// Plain setters do no conversion or range check; any Short, including null, is stored as
		// given.
		this.isAudit = isAudit;
	}

	/**
	 * setter method  扩展属性
	 * 
	 * @param isReserve
	 */
	public void setIsReserve(Short isReserve) {
		this.isReserve = isReserve;
	}

	/**
	 * setter method  扩展属性
	 * 
	 * @param isOut
	 */
	public void setIsOut(Short isOut) {
		this.isOut = isOut;
	}

	/** 扩展属性 END */

	/** reserveDay */
	private Integer reserveDay;

	public Integer getReserveDay() {
		return this.reserveDay;
	}

	/**
	 * setter method
	 * 
	 * @param reserveDay
	 */
	public void setReserveDay(Integer reserveDay) {
		this.reserveDay = reserveDay;
	}

	/** advanceDay */
	private Integer advanceDay;

	public Integer getAdvanceDay() {
		return this.advanceDay;
	}

	/**
	 * setter method
	 * 
	 * @param advanceDay
	 */
	public void setAdvanceDay(Integer advanceDay) {
		this.advanceDay = advanceDay;
	}

	/** reserveFeeMode */
	private Short reserveFeeMode;

	public Short getReserveFeeMode() {
		return this.reserveFeeMode;
	}

	/**
	 * setter method
	 * 
	 * @param reserveFeeMode
	 */
	public void setReserveFeeMode(Short reserveFeeMode) {
		this.reserveFeeMode = reserveFeeMode;
	}

	/** reserveFee */
	private Double reserveFee;

	public Double getReserveFee() {
		return this.reserveFee;
	}

	/**
	 * setter method
	 * 
	 * @param reserveFee
	 */
	public void setReserveFee(Double reserveFee) {
		this.reserveFee = reserveFee;
	}

	/** outRange */
	private String outRange;

	public String getOutRange() {
		return this.outRange;
	}

	/**
	 * setter method
	 * 
	 * @param outRange
	 */
	public void setOutRange(String outRange) {
		this.outRange = outRange;
	}

	/** outFeeMode */
	private Short outFeeMode;

	public Short getOutFeeMode() {
		return this.outFeeMode;
	}

	/**
	 * setter method
	 * 
	 * @param outFeeMode
	 */
	public void setOutFeeMode(Short outFeeMode) {
		this.outFeeMode = outFeeMode;
	}

	/** outFee */
	private Double outFee;

	public Double getOutFee() {
		return this.outFee;
	}

	/**
	 * setter method
	 * 
	 * @param outFee
	 */
	public void setOutFee(Double outFee) {
		this.outFee = outFee;
	}

	/** outOnlinePay */
	private Short outOnlinePay;

	public Short getOutOnlinePay() {
		return this.outOnlinePay;
	}

	/**
	 * setter method
	 * 
	 * @param outOnlinePay
	 */
	public void setOutOnlinePay(Short outOnlinePay) {
		this.outOnlinePay = outOnlinePay;
	}

	/** outSendedPay */
	private Short outSendedPay;

	public Short getOutSendedPay() {
		return this.outSendedPay;
	}

	/**
	 * setter method
	 * 
	 * @param outSendedPay
	 */
	public void setOutSendedPay(Short outSendedPay) {
		this.outSendedPay = outSendedPay;
	}

	/** outOrderMode */
	private Short outOrderMode;

	public Short getOutOrderMode() {
		return this.outOrderMode;
	}

	/**
	 * setter method
	 * 
	 * @param outOrderMode
	 */
	public void setOutOrderMode(Short outOrderMode) {
		this.outOrderMode = outOrderMode;
	}

	/** outPreMinute */
	private Integer outPreMinute;

	public Integer getOutPreMinute() {
		return this.outPreMinute;
	}

	/**
	 * setter method
	 * 
	 * @param outPreMinute
	 */
	public void setOutPreMinute(Integer outPreMinute) {
		this.outPreMinute = outPreMinute;
	}

	/**
	 * method for bind attribute value by attribute name
	 * 
	 * @param attrName
	 * @return Object
	 */
	@Override
	public Object get(String attrName) {
		// Compares attrName with each field name in turn by calling equals on the literal, so a
		// null attrName matches none and goes to super.get; matching is case-sensitive, so
		// "isaudit" also falls through.
		if ("isAudit".equals(attrName)) {
			return isAudit;
		} else if ("isReserve".equals(attrName)) {
			return isReserve;
		} else if ("isOut".equals(attrName)) {
			return isOut;
		} else if ("reserveDay".equals(attrName)) {
			return reserveDay;
		} else if ("advanceDay".equals(attrName)) {
			return advanceDay;
		} else if ("reserveFeeMode".equals(attrName)) {
			return reserveFeeMode;
		} else if ("reserveFee".equals(attrName)) {
			return reserveFee;
		} else if ("outRange".equals(attrName)) {
			return outRange;
		} else if ("outFeeMode".equals(attrName)) {
			return outFeeMode;
		} else if ("outFee".equals(attrName)) {
			return outFee;
		} else if ("outOnlinePay".equals(attrName)) {
			return outOnlinePay;
		} else if ("outSendedPay".equals(attrName)) {
			return outSendedPay;
		} else if ("outOrderMode".equals(attrName)) {
			return outOrderMode;
		} else if ("outPreMinute".equals(attrName)) {
			return outPreMinute;
		}
		// Any name this class does not own, including the base attributes, is resolved by
		// BaseDiff.
		return super.get(attrName);
	}

	/**
	 * method for set attribute value by attribute name
	 *
	 * @param attrName
	 * @param val
	 * @return void
	 */
	@Override
	public void set(String attrName, Object val) {
		// Casts val straight to the field's wrapper type, so the caller must pass that exact type:
		// an Integer given for a Short field such as isAudit throws ClassCastException, while null
		// passes the cast and clears the field.
		if ("isAudit".equals(attrName)) {
			this.isAudit = (Short) val;
		} else if ("isReserve".equals(attrName)) {
			this.isReserve = (Short) val;
		} else if ("isOut".equals(attrName)) {
			this.isOut = (Short) val;
		} else if ("reserveDay".equals(attrName)) {
			this.reserveDay = (Integer) val;
		} else if ("advanceDay".equals(attrName)) {
			this.advanceDay = (Integer) val;
		} else if ("reserveFeeMode".equals(attrName)) {
			this.reserveFeeMode = (Short) val;
		} else if ("reserveFee".equals(attrName)) {
			// reserveFee and outFee need a Double; a Float or Integer value fails the cast.
			this.reserveFee = (Double) val;
		} else if ("outRange".equals(attrName)) {
			this.outRange = (String) val;
		} else if ("outFeeMode".equals(attrName)) {
			this.outFeeMode = (Short) val;
		} else if ("outFee".equals(attrName)) {
			this.outFee = (Double) val;
		} else if ("outOnlinePay".equals(attrName)) {
			this.outOnlinePay = (Short) val;
		} else if ("outSendedPay".equals(attrName)) {
			this.outSendedPay = (Short) val;
		} else if ("outOrderMode".equals(attrName)) {
			this.outOrderMode = (Short) val;
		} else if ("outPreMinute".equals(attrName)) {
			this.outPreMinute = (Integer) val;
		} else {
			// Unmatched names go to BaseDiff.set, so base fields stay writable through this same
			// call.
			super.set(attrName, val);
		}
	}

	/**
	 * method for get to string content from attribute value by attribute name
	 * 
	 * @param attrName
	 * @return String
	 */
	@Override
	public String getString(String attrName) {
		// Numeric and flag fields are rendered through ConvertUtils.toString; what a null field
		// yields depends on that helper.
		if ("isAudit".equals(attrName)) {
			return ConvertUtils.toString(this.isAudit);
		} else if ("isReserve".equals(attrName)) {
			return ConvertUtils.toString(this.isReserve);
		} else if ("isOut".equals(attrName)) {
			return ConvertUtils.toString(this.isOut);
		} else if ("reserveDay".equals(attrName)) {
			return ConvertUtils.toString(this.reserveDay);
		} else if ("advanceDay".equals(attrName)) {
			return ConvertUtils.toString(this.advanceDay);
		} else if ("reserveFeeMode".equals(attrName)) {
			return ConvertUtils.toString(this.reserveFeeMode);
		} else if ("reserveFee".equals(attrName)) {
			return ConvertUtils.toString(this.reserveFee);
		} else if ("outRange".equals(attrName)) {
			// outRange is already text, so it is returned as stored, null included.
			return this.outRange;
		} else if ("outFeeMode".equals(attrName)) {
			return ConvertUtils.toString(this.outFeeMode);
		} else if ("outFee".equals(attrName)) {
			return ConvertUtils.toString(this.outFee);
		} else if ("outOnlinePay".equals(attrName)) {
			return ConvertUtils.toString(this.outOnlinePay);
		} else if ("outSendedPay".equals(attrName)) {
			return ConvertUtils.toString(this.outSendedPay);
		} else if ("outOrderMode".equals(attrName)) {
			return ConvertUtils.toString(this.outOrderMode);
		} else if ("outPreMinute".equals(attrName)) {
			return ConvertUtils.toString(this.outPreMinute);
		}
		return super.getString(attrName);
	}

	/**
	 * method for get set attribute value to string content by attribute name
	 * 
	 * @param attrName
	 * @param val
	 * @return void
	 */
	@Override
	public void setString(String attrName, String val) {
		// Reverses getString by parsing val into each field's type through ConvertUtils; for
		// example, "3" for reserveDay becomes Integer 3 and "2" for outFeeMode becomes Short 2.
		if ("isAudit".equals(attrName)) {
			this.isAudit = ConvertUtils.toShort(val);
		} else if ("isReserve".equals(attrName)) {
			this.isReserve = ConvertUtils.toShort(val);
		} else if ("isOut".equals(attrName)) {
			this.isOut = ConvertUtils.toShort(val);
		} else if ("reserveDay".equals(attrName)) {
			this.reserveDay = ConvertUtils.toInteger(val);
		} else if ("advanceDay".equals(attrName)) {
			this.advanceDay = ConvertUtils.toInteger(val);
		} else if ("reserveFeeMode".equals(attrName)) {
			this.reserveFeeMode = ConvertUtils.toShort(val);
		} else if ("reserveFee".equals(attrName)) {
			this.reserveFee = ConvertUtils.toDouble(val);
		} else if ("outRange".equals(attrName)) {
			// outRange takes the text unchanged, with no parsing or trimming here.
			this.outRange = val;
		} else if ("outFeeMode".equals(attrName)) {
			this.outFeeMode = ConvertUtils.toShort(val);
		} else if ("outFee".equals(attrName)) {
			this.outFee = ConvertUtils.toDouble(val);
		} else if ("outOnlinePay".equals(attrName)) {
			this.outOnlinePay = ConvertUtils.toShort(val);
		} else if ("outSendedPay".equals(attrName)) {
			this.outSendedPay = ConvertUtils.toShort(val);
		} else if ("outOrderMode".equals(attrName)) {
			this.outOrderMode = ConvertUtils.toShort(val);
		} else if ("outPreMinute".equals(attrName)) {
			// reserveDay, advanceDay and outPreMinute parse as Integer, the two fees as Double,
			// and the remaining codes and flags as Short.
			this.outPreMinute = ConvertUtils.toInteger(val);
		} else {
			super.setString(attrName, val);
		}
	}

	/**
	 * method for switch clone Bind to entity
	 * 
	 * @param to
	 * @return void
	 */
	protected void doClone(BaseReserveSet to) {
		// Copies the base fields first, then every field declared here. Each assignment copies a
		// reference to an immutable wrapper or String, so a later setter call on either instance
		// does not change the other. ReserveSet calls this through super.doClone before copying
		// its own two fields.
		super.doClone(to);
		to.isAudit = this.isAudit;
		to.isReserve = this.isReserve;
		to.isOut = this.isOut;
		to.reserveDay = this.reserveDay;
		to.advanceDay = this.advanceDay;
		to.reserveFeeMode = this.reserveFeeMode;
		to.reserveFee = this.reserveFee;
		to.outRange = this.outRange;
		to.outFeeMode = this.outFeeMode;
		to.outFee = this.outFee;
		to.outOnlinePay = this.outOnlinePay;
		to.outSendedPay = this.outSendedPay;
		to.outOrderMode = this.outOrderMode;
		to.outPreMinute = this.outPreMinute;
	}

	/**
	 * method for string field trim for entity
	 * 
	 * @return void
	 */
	@Override
	public void doTrimBind() {
		// Base String fields are trimmed first; outRange is the only String field here, a null
		// value stays null, and "  5km " becomes "5km".
		super.doTrimBind();
		this.outRange = this.outRange != null ? this.outRange.trim() : this.outRange;
	}

}
