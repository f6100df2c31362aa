/*
 * Set-meal property record adding code constants for price mode, child selection mode and
 * selection source; cloneBind makes a fresh instance filled through the inherited doClone.
 */
package com.ralsalor.retail.member.data.menu.bo;

import com.ralsalor.retail.member.data.menu.bo.base.BaseSuitMenuProp;

public class SuitMenuProp extends BaseSuitMenuProp {

	private static final long serialVersionUID = 1L;
	/**
	 * 固定金额
	 */
	public static final Short PRICE_MODE_FIX=1;
	/**
	 * 所有金额
	 */
	public static final Short PRICE_MODE_TOTAL=2;
	/**
	 * 套餐子项选择方式——选择指定菜
	 */
	public static final Short CHILD_SELECT_MODE_SPECIAL=PRICE_MODE_FIX;
	/**
	 * 套餐子项选择方式——按分面(大类)选菜
	 */
	public static final Short CHILD_SELECT_MODE_ALL=PRICE_MODE_TOTAL;

	/**
	 * Primitive shorts, unlike the boxed Short codes above; SELECT_FROM_BOTH is 3.
	 */
	public static final short SELECT_FROM_CHANGE = 1;

	public static final short SELECT_FROM_REPOSITORY = 2;
	/**
	 * 同时从上述两处选择
	 */
	public static final short SELECT_FROM_BOTH = 3;

	@Override
	public Object cloneBind() {
		SuitMenuProp result = new SuitMenuProp();
		doClone(result);
		return result;
	}


	
}
