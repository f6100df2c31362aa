/*
 * Abstract menu property record for table MENUPROP, holding recommend level, special tag id, tag
 * source and takeout flag, with upper-case constants naming the columns. The by-name accessors
 * (get, set, getString, setString) handle these four property names and pass every other name to
 * BaseSyncShop, forming one link of the chain that MenuProp extends. doClone and doTrimBind each
 * run the parent's step before touching this class's fields.
 */
package com.ralsalor.retail.member.data.menu.bo.base;

import com.ralsalor.retail.member.data.base.BaseSyncShop;
import com.ralsalor.util.ConvertUtils;

/**
 * 
 * 菜品属性
 * 
 * 
 */
public abstract class BaseMenuProp extends BaseSyncShop {

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "MENUPROP";

	/**
	 * 推荐等级
	 */
	public static final String RECOMMENDLEVEL = "RECOMMENDLEVEL";

	/**
	 * 特色标签ID
	 */
	public static final String SPECIALTAGID = "SPECIALTAGID";

	/**
	 * 特色标签来源
	 */
	public static final String TAGSOURCE = "TAGSOURCE";

	/**
	 * 是否外带
	 */
	public static final String ISTAKEOUT = "ISTAKEOUT";

	/**
	 * All four are boxed and may be null; recommendLevel, tagSource and isTakeout take the
	 * RECOMMEND_*, TAGSOURCE_* and ISTAKEOUT_* codes that MenuProp defines.
	 */
	private Short recommendLevel;// 推荐等级

	private String specialTagId;// String 39 √ 特色标签ID

	private Short tagSource;// Short 1 √ 特色标签来源

	private Short isTakeout;// Short 1 √ 是否外带

	/**
	 * get推荐等级
	 */

	public Short getRecommendLevel() {
		return recommendLevel;
	}

	/**
	 * get特色标签ID
	 */

	public String getSpecialTagId() {
		return specialTagId;
	}

	/**
	 * get特色标签来源
	 */

	public Short getTagSource() {
		return tagSource;
	}

	/**
	 * get是否外带
	 */

	public Short getIsTakeout() {
		return isTakeout;
	}

	/**
	 * set推荐等级
	 */

	public void setRecommendLevel(Short recommendLevel) {
		this.recommendLevel = recommendLevel;
	}

	/**
	 * set特色标签ID
	 */

	public void setSpecialTagId(String specialTagId) {
		this.specialTagId = specialTagId;
	}

	/**
	 * set特色标签来源
	 */

	public void setTagSource(Short tagSource) {
		this.tagSource = tagSource;
	}

	/**
	 * set是否外带
	 */

	public void setIsTakeout(Short isTakeout) {
		this.isTakeout = isTakeout;
	}

	/**
	 * 按字段名取值，未知字段交给父类
	 */
	@Override
	public Object get(String fieldName) {
		// Property names here are camelCase ("specialTagId"), distinct from the column constants
		// ("SPECIALTAGID"), which fall to the parent if passed.
		if ("recommendLevel".equals(fieldName)) {
			return recommendLevel;
		} else if ("specialTagId".equals(fieldName)) {
			return specialTagId;
		} else if ("tagSource".equals(fieldName)) {
			return tagSource;
		} else if ("isTakeout".equals(fieldName)) {
			return isTakeout;
		}
		return super.get(fieldName);
	}

	/**
	 * 按字段名赋值，未知字段交给父类
	 */
	@Override
	public void set(String fieldName, Object data) {
		if ("recommendLevel".equals(fieldName)) {
			// Casts require exact types: a Short for the three numeric fields, so an Integer value
			// throws ClassCastException.
			recommendLevel = (Short) data;
		} else if ("specialTagId".equals(fieldName)) {
			specialTagId = (String) data;
		} else if ("tagSource".equals(fieldName)) {
			tagSource = (Short) data;
		} else if ("isTakeout".equals(fieldName)) {
			isTakeout = (Short) data;
		} else {
			super.set(fieldName, data);
		}

	}

	/**
	 * 按字段名取字符串值，未知字段交给父类
	 */
	@Override
	public String getString(String fieldName) {
		if ("recommendLevel".equals(fieldName)) {
			// specialTagId is already text; the Short fields are turned into text by ConvertUtils.
			return ConvertUtils.toString(recommendLevel);
		} else if ("specialTagId".equals(fieldName)) {
			return specialTagId;
		} else if ("tagSource".equals(fieldName)) {
			return ConvertUtils.toString(tagSource);
		} else if ("isTakeout".equals(fieldName)) {
			return ConvertUtils.toString(isTakeout);
		}
		return super.getString(fieldName);
	}

	/**
	 * 按字段名以字符串赋值，未知字段交给父类
	 */
	@Override
	public void setString(String fieldName, String data) {
		if ("recommendLevel".equals(fieldName)) {
			// Text is parsed back with ConvertUtils.toShort for the Short fields.
			this.recommendLevel = ConvertUtils.toShort(data);
		} else if ("specialTagId".equals(fieldName)) {
			this.specialTagId = data;
		} else if ("tagSource".equals(fieldName)) {
			this.tagSource = ConvertUtils.toShort(data);
		} else if ("isTakeout".equals(fieldName)) {
			this.isTakeout = ConvertUtils.toShort(data);
		} else {
			super.setString(fieldName, data);
		}

	}

	/**
	 * Protected and typed BaseMenuProp, so MenuProp's public doClone(MenuProp) is a separate
	 * overload that reaches this one via super.
	 */
	protected void doClone(BaseMenuProp result) {
		super.doClone(result);
		result.recommendLevel = this.recommendLevel;
		result.specialTagId = this.specialTagId;
		result.tagSource = this.tagSource;
		result.isTakeout = this.isTakeout;
	}

	@Override
	public void doTrimBind() {
		super.doTrimBind();
		// Null stays null; otherwise surrounding whitespace is removed, e.g. " T01 " becomes
		// "T01". The parent's doTrimBind runs before this.
		this.specialTagId = this.specialTagId == null ? this.specialTagId
				: this.specialTagId.trim();
	}

}
