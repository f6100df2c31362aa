/*
 * Abstract record for rows of table MENUDETAIL, holding a menu id, object kind, sort order,
 * attachment id and memo with plain getters and setters. The upper-case constants name the
 * columns; the camelCase fields hold the values.
 */
package com.ralsalor.retail.member.data.menu.bo.base;

import com.ralsalor.retail.member.data.base.BaseDiff;

/**
 * 菜品对象表
 */
public abstract class BaseMenuDetail extends BaseDiff{

	private static final long serialVersionUID = 1L;


	/**
	 * 表名 
	 */
	public static final String TABLE_NAME = "MENUDETAIL";
	/**
	 * 菜品ID
	 */
	public static final String MENUID = "MENUID";
	/**
	 * 对象类型
	 */
	public static final String KIND = "KIND";
	/**
	 * 顺序
	 */
	public static final String SORTCODE = "SORTCODE";
	/**
	 * 附件ID
	 */
	public static final String ATTACHMENTID = "ATTACHMENTID";
	/**
	 * 备注
	 */
	public static final String MEMO = "MEMO";

	/**
	 * Each field pairs with the constant spelled the same in upper case, e.g. menuId with MENUID.
	 */
	private String menuId;//		39		菜品ID

	private Short kind;//	Short  	1		对象类型

	/**
	 * Boxed, so sortCode and kind are null until set.
	 */
	private Integer sortCode;//		10		顺序

	private String attachmentId;//	String  	44		附件ID

	private String memo;//		1024		备注
	/**
	 * get菜品ID
	 */

	public String getMenuId() {
		return menuId;
	}
	/**
	 * set菜品ID
	 */

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	/**
	 * get对象类型
	 */

	public Short getKind() {
		return kind;
	}
	/**
	 * set对象类型
	 */

	public void setKind(Short kind) {
		this.kind = kind;
	}
	/**
	 * get顺序
	 */

	public Integer getSortCode() {
		return sortCode;
	}
	/**
	 * set顺序
	 */

	public void setSortCode(Integer sortCode) {
		this.sortCode = sortCode;
	}
	/**
	 * get附件ID
	 */

	public String getAttachmentId() {
		return attachmentId;
	}
	/**
	 * set附件ID
	 */

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
	/**
	 * get备注
	 */

	public String getMemo() {
		return memo;
	}
	/**
	 * set备注
	 */

	public void setMemo(String memo) {
		this.memo = memo;
	}



}
