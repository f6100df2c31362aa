/*
 * Abstract set-meal property record for table SUITMENUPROP, holding child count, child selection
 * mode and price mode with plain getters and setters; the upper-case constants name the columns.
 */
package com.ralsalor.retail.member.data.menu.bo.base;

import com.ralsalor.retail.member.data.base.BaseSyncShop;

/**
 * 套餐属性对象表
 */
public abstract class BaseSuitMenuProp extends BaseSyncShop {

	private static final long serialVersionUID = 1L;

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "SUITMENUPROP";
	/**
	 * 子单个数
	 */
	public static final String CHILDCOUNT = "CHILDCOUNT";
	/**
	 * 子选择方式（1特殊2全部）
	 */
	public static final String CHILDSELECTMODE = "CHILDSELECTMODE";
	/**
	 * 计价方式（1固定2全部）
	 */
	public static final String PRICEMODE = "PRICEMODE";

	/**
	 * Boxed, so each may be null until set; childSelectMode and priceMode take the 1/2 codes that
	 * SuitMenuProp defines.
	 */
	private Integer childCount;// Integer 11  子单个数

	private Short childSelectMode;// Short 5  子选择方式（1特殊2全部）

	private Short priceMode;// Short 5  计价方式（1固定2全部）

	/**
	 * get子单个数
	 */

	public Integer getChildCount() {
		return childCount;
	}

	/**
	 * set子单个数
	 */

	public void setChildCount(Integer childCount) {
		this.childCount = childCount;
	}

	/**
	 * get子选择方式（1特殊2全部）
	 */

	public Short getChildSelectMode() {
		return childSelectMode;
	}

	/**
	 * set子选择方式（1特殊2全部）
	 */

	public void setChildSelectMode(Short childSelectMode) {
		this.childSelectMode = childSelectMode;
	}

	/**
	 * get计价方式（1固定2全部）
	 */

	public Short getPriceMode() {
		return priceMode;
	}

	/**
	 * set计价方式（1固定2全部）
	 */

	public void setPriceMode(Short priceMode) {
		this.priceMode = priceMode;
	}

}
