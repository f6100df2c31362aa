/*
 * Carries the fields of a recharge form as text on top of Base: payment method, amount received,
 * gift amount and SMS notice. Typed accessors and the name-keyed get, set, getString and setString
 * cover the same four fields, and names they do not know go to Base. cloneBind builds a new
 * instance, and doClone copies Base's fields and then these four.
 */
package com.ralsalor.retail.member.data.recharge.vo;

import com.ralsalor.retail.member.data.base.Base;

public class ChongZhiVo extends Base {

	/**
	 * 支付方式
	 */
	private String paymentWay;
	/**
	 * 实收金额
	 */
	private String shishouMoney;
	/**
	 * 赠送金额
	 */
	private String giftCent;
	
	/**
	 * 短信通知
	 */
	private String smsNotice;

	/**
	 * @return the paymentWay
	 */
	public String getPaymentWay() {
		return paymentWay;
	}

	/**
	 * @param paymentWay the paymentWay to set
	 */
	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}

	/**
	 * @return the shishouMoney
	 */
	public String getShishouMoney() {
		return shishouMoney;
	}

	/**
	 * @param shishouMoney the shishouMoney to set
	 */
	public void setShishouMoney(String shishouMoney) {
		// Amounts are stored exactly as given as text, and no parsing, validation or rounding
		// happens in this class.
		this.shishouMoney = shishouMoney;
	}

	/**
	 * @return the giftCent
	 */
	public String getGiftCent() {
		return giftCent;
	}

	/**
	 * @param giftCent the giftCent to set
	 */
	public void setGiftCent(String giftCent) {
		this.giftCent = giftCent;
	}

	/**
	 * @return the smsNotice
	 */
	public String getSmsNotice() {
		return smsNotice;
	}

	/**
	 * @param smsNotice the smsNotice to set
	 */
	public void setSmsNotice(String smsNotice) {
		this.smsNotice = smsNotice;
	}

	@Override
	public Object cloneBind() {
    	ChongZhiVo vo=new ChongZhiVo();
    	// The compile-time type of vo selects the doClone(ChongZhiVo) overload, so the four fields
    	// here are copied along with Base's.
    	doClone(vo);
		return vo;
	}
	
    @Override
	public Object get(String name) {
		// get returns at the first matching key and asks Base only when none of the four matches.
		if("paymentWay".equals(name)){
			return paymentWay;
		}
		if("shishouMoney".equals(name)){
			return shishouMoney;
		}
		if("giftCent".equals(name)){
			return giftCent;
		}
		
		if("smsNotice".equals(name)){
			return smsNotice;
		}
		return super.get(name);
	}
	
    @Override
	public void set(String name, Object value) {
		// Each check here runs on its own, and super.set runs afterwards for every name, so Base
		// also receives the four keys handled in this class.
		if("paymentWay".equals(name)){
			paymentWay=(String)value;
		}
		if("shishouMoney".equals(name)){
			shishouMoney=(String)value;
		}
		if("giftCent".equals(name)){
			giftCent=(String)value;
		}
		if("smsNotice".equals(name)){
			smsNotice=(String)value;
		}
		super.set(name, value);
	}
	
	
    @Override
	public String getString(String name) {
		if("paymentWay".equals(name)){
			return paymentWay;
		}
		if("shishouMoney".equals(name)){
			return shishouMoney;
		}
		if("giftCent".equals(name)){
			return giftCent;
		}
		if("smsNotice".equals(name)){
			return smsNotice;
		}
		return super.getString(name);
	}
	
    @Override
	public void setString(String name, String value) {
		// As in set, Base's setString runs after these checks for every name, matched or not.
		if("paymentWay".equals(name)){
			paymentWay=value;
		}
		if("shishouMoney".equals(name)){
			shishouMoney=value;
		}
		if("giftCent".equals(name)){
			giftCent=value;
		}
		if("smsNotice".equals(name)){
			smsNotice=value;
		}
		super.setString(name, value);
	}
	
	
	protected void doClone(ChongZhiVo bo){
    	// Base's fields are copied first, then the four Strings, which are immutable and can be
    	// shared as references.
    	super.doClone(bo);
    	bo.paymentWay = paymentWay;
    	bo.shishouMoney = shishouMoney;
    	bo.giftCent = giftCent;
    	bo.smsNotice = smsNotice;
	}

}
