/*
 * Menu-item property record that adds locally stored fields (reservation flag, start quantity,
 * level and tag text, top flag, packing box count and price, meal-only flag, step length) to
 * BaseMenuProp, plus code constants for them. Every field can be read or written by its Java
 * property name through get/set (typed objects) or getString/setString (text via ConvertUtils).
 * Names this class does not match fall through to BaseMenuProp and then BaseSyncShop. cloneBind
 * builds a copy with doClone, which lets the base chain copy its fields before the ones declared
 * here.
 */
package com.ralsalor.retail.member.data.menu.bo;

import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.retail.member.data.menu.bo.base.BaseMenuProp;
import com.ralsalor.util.ConvertUtils;

/**
 * 
 * 
 * 菜品属性本地存储数据
 * 
 * 
 */
public class MenuProp extends BaseMenuProp implements INameItem {

	/**
	 * 不推荐
	 */
	public static final Short RECOMMEND_NO = 0;
	/**
	 * 推荐
	 */
	public static final Short RECOMMEND_YES = 1;
	/**
	 * 十分推荐
	 */
	public static final Short RECOMMEND_VERY = 2;
	/**
	 * 强烈推荐
	 */
	public static final Short RECOMMEND_STRONG = 3;
	
	/**
	 * 普通
	 */
	public static final Short ISTAKEOUT_NO = 0;
	/**
	 * 外卖
	 */
	public static final Short ISTAKEOUT_YES = 1;
	
	/**
	 * 不设定
	 */
	public static final Short TAGSOURCE_NO = 0;
	/**
	 * 系统打印节假日特色标签
	 */
	public static final Short TAGSOURCE_SYSTEM = 1;
	/**
	 * 自定义特色标签
	 */
	public static final Short TAGSOURCE_USER = 2;
	
	/**
	 * Text forms kept beside the numeric RECOMMEND_* codes; the level-0 text is the same string as
	 * SPECIAL_TAG_NO.
	 */
	public static final String RECOMMEND_NO_STRING ="不设定";
	
	public static final String RECOMMEND_YES_STRING ="推荐";
	
	public static final String RECOMMEND_VERY_STRING ="十分推荐";
	
	public static final String RECOMMEND_STRONG_STRING ="强烈推荐";
	
	
	/**
	 * Integer values for showTop; compare with equals, since showTop is a boxed Integer that may
	 * be null.
	 */
	public static final Integer SHOW_TOP = 1;
	
	public static final Integer NOT_SHOW_TOP = 0;
	
	public static final String SPECIAL_TAG_NO ="不设定";
	
	
	/**
	 * The boxed fields start as null, while the primitive packingBoxNum, packingBoxPrice and
	 * stepLength start at 0, so an unset value reads as zero for those three.
	 */
	private Short isReserve;
	
	private Integer startNum;

	/**
	 * Nothing in this class keeps recommendLevelString in step with the inherited numeric
	 * recommendLevel; each is set on its own.
	 */
	private String acridLevelString;//	String  	2	√	辣味等级
	
	private String recommendLevelString;//	String  	2	√	推荐等级
	
	private String specialtagString;//	String  	40	√	特色标签id
	
	private Integer showTop;

	private int packingBoxNum;
	
	private double packingBoxPrice;
	
	private Integer mealOnly;
	
	private int stepLength;
	

	public Integer getMealOnly() {
		return mealOnly;
	}


	public void setMealOnly(Integer mealOnly) {
		this.mealOnly = mealOnly;
	}


	public int getPackingBoxNum() {
		return packingBoxNum;
	}




	public void setPackingBoxNum(int packingBoxNum) {
		this.packingBoxNum = packingBoxNum;
	}




	public double getPackingBoxPrice() {
		return packingBoxPrice;
	}




	public void setPackingBoxPrice(double packingBoxPrice) {
		this.packingBoxPrice = packingBoxPrice;
	}




	public Integer getStartNum() {
		return startNum;
	}


	public void setStartNum(Integer startNum) {
		this.startNum = startNum;
	}


	public String getAcridLevelString() {
		return acridLevelString;
	}


	public String getRecommendLevelString() {
		return recommendLevelString;
	}


	public String getSpecialtagString() {
		return specialtagString;
	}


	public Short getIsReserve() {
		return isReserve;
	}


	public void setAcridLevelString(String acridLevelString) {
		this.acridLevelString = acridLevelString;
	}


	public void setRecommendLevelString(String recommendLevelString) {
		this.recommendLevelString = recommendLevelString;
	}


	public void setSpecialtagString(String specialtagString) {
		this.specialtagString = specialtagString;
	}


	public void setIsReserve(Short isReserve) {
		this.isReserve = isReserve;
	}


	public Integer getShowTop() {
		return showTop;
	}

	public void setShowTop(Integer showTop) {
		this.showTop = showTop;
	}


	public int getStepLength() {
		return stepLength;
	}


	public void setStepLength(int stepLength) {
		this.stepLength = stepLength;
	}




	@Override
	public String getItemId() {
		// The list-item key is the inherited record id.
		return getId();
	}

	@Override
	public String getItemName() {
		return null;
	}

	@Override
	public String getOrginName() {
		return null;
	}

	@Override
	public MenuProp cloneBind() {
		// result is typed MenuProp, so the MenuProp overload of doClone runs and both base and
		// subclass fields are copied.
		MenuProp result = new MenuProp();
		doClone(result);
		return result;
	}

	/**
	 * clone Bind
	 * 
	 * @param result
	 */
	public void doClone(MenuProp result) {
		// Base fields are copied first, then the fields below. Sharing references is enough
		// because each copied value is a String, a boxed number or a primitive, all immutable.
		super.doClone(result);
		result.acridLevelString = this.acridLevelString;
		result.isReserve = this.isReserve;
		result.recommendLevelString = this.recommendLevelString;
		result.specialtagString = this.specialtagString;
		result.startNum = this.startNum;
		result.showTop = this.showTop;
		result.packingBoxNum = this.packingBoxNum;
		result.packingBoxPrice = this.packingBoxPrice;
		result.mealOnly = this.mealOnly;
		result.stepLength = this.stepLength;
	}

	/**
	 * 按字段名取值，未知字段交给父类
	 */
	@Override
	public Object get(String fieldName) {
		// Matching is exact and case-sensitive on the Java property name, e.g. "startNum", not an
		// upper-case column constant.
		if ("acridLevelString".equals(fieldName)) {
			return acridLevelString;
		} else if ("recommendLevelString".equals(fieldName)) {
			return recommendLevelString;
		} else if ("specialtagString".equals(fieldName)) {
			return specialtagString;
		} else if ("isReserve".equals(fieldName)) {
			return isReserve;
		} else if ("startNum".equals(fieldName)) {
			return startNum;
		}  else if ("showTop".equals(fieldName)) {
			return showTop;
		} else if ("packingBoxNum".equals(fieldName)) {
			// Primitive fields are autoboxed, so get("packingBoxNum") yields an Integer and
			// get("packingBoxPrice") a Double.
			return packingBoxNum;
		} else if ("packingBoxPrice".equals(fieldName)) {
			return packingBoxPrice;
		} else if ("mealOnly".equals(fieldName)) {
			return mealOnly;
		} else if ("stepLength".equals(fieldName)) {
			return stepLength;
		}
		// Unmatched names go up the chain, e.g. "recommendLevel" is answered by BaseMenuProp.
		return super.get(fieldName);
	}

	/**
	 * 按字段名赋值，未知字段交给父类
	 */
	@Override
	public void set(String fieldName, Object data) {
		// data must already have the field's exact type: a Long for startNum or a Float for
		// packingBoxPrice throws ClassCastException instead of being converted; setString is the
		// path for text input.
		if ("acridLevelString".equals(fieldName)) {
			acridLevelString = (String) data;
		} else if ("recommendLevelString".equals(fieldName)) {
			recommendLevelString = (String) data;
		} else if ("specialtagString".equals(fieldName)) {
			specialtagString = (String) data;
		} else if ("isReserve".equals(fieldName)) {
			isReserve = (Short) data;
		} else if ("startNum".equals(fieldName)) {
			startNum = (Integer) data;
		}  else if ("showTop".equals(fieldName)) {
			showTop = (Integer) data;
		} else if ("packingBoxNum".equals(fieldName)) {
			packingBoxNum = (Integer) data;
		} else if ("packingBoxPrice".equals(fieldName)) {
			packingBoxPrice = (Double) data;
		} else if ("mealOnly".equals(fieldName)) {
			mealOnly = (Integer) data;
		} else if ("stepLength".equals(fieldName)) {
			stepLength = (Integer) data;
		} else {
			// Names not matched here go on so BaseMenuProp and its parents can assign their own
			// fields.
			super.set(fieldName, data);
		}

	}

	/**
	 * 按字段名取字符串值，未知字段交给父类
	 */
	@Override
	public String getString(String fieldName) {
		// Text fields come back as stored; numeric ones go through ConvertUtils.toString.
		if ("acridLevelString".equals(fieldName)) {
			return acridLevelString;
		} else if ("recommendLevelString".equals(fieldName)) {
			return recommendLevelString;
		} else if ("specialtagString".equals(fieldName)) {
			return specialtagString;
		} else if ("isReserve".equals(fieldName)) {
			return 	ConvertUtils.toString(isReserve) ;
		} else if ("startNum".equals(fieldName)) {
			return 	ConvertUtils.toString(startNum) ;
		}  else if ("showTop".equals(fieldName)) {
			return 	ConvertUtils.toString(showTop) ;
		} else if ("packingBoxNum".equals(fieldName)) {
			// The primitive is boxed first so it takes the same ConvertUtils.toString call as the
			// boxed fields.
			return 	ConvertUtils.toString(Integer.valueOf(packingBoxNum)) ;
		} else if ("packingBoxPrice".equals(fieldName)) {
			return 	ConvertUtils.toString(Double.valueOf(packingBoxPrice)) ;
		} else if ("mealOnly".equals(fieldName)) {
			return 	ConvertUtils.toString(mealOnly) ;
		} else if ("stepLength".equals(fieldName)) {
			return 	ConvertUtils.toString(Integer.valueOf(stepLength)) ;
		}
		return super.getString(fieldName);
	}

	/**
	 * 按字段名以字符串赋值，未知字段交给父类
	 */
	@Override
	public void setString(String fieldName, String data) {
		if ("acridLevelString".equals(fieldName)) {
			this.acridLevelString = data;
		} else if ("recommendLevelString".equals(fieldName)) {
			this.recommendLevelString = data;
		} else if ("specialtagString".equals(fieldName)) {
			this.specialtagString = data;
		} else if ("isReserve".equals(fieldName)) {
			this.isReserve = ConvertUtils.toShort(data);
		} else if ("startNum".equals(fieldName)) {
			this.startNum = ConvertUtils.toInteger(data);
		} else if ("showTop".equals(fieldName)) {
			this.showTop = ConvertUtils.toInteger(data);
		} else if ("packingBoxNum".equals(fieldName)) {
			this.packingBoxNum = ConvertUtils.toInteger(data);
		} else if ("packingBoxPrice".equals(fieldName)) {
			this.packingBoxPrice = ConvertUtils.toDouble(data);
		} else if ("mealOnly".equals(fieldName)) {
			this.mealOnly = ConvertUtils.toInteger(data);
		} else if ("stepLength".equals(fieldName)) {
			this.stepLength = ConvertUtils.toInteger(data);
		} else {
			// Unknown names reach BaseMenuProp's setString, which handles its own four fields
			// before going higher.
			super.setString(fieldName, data);

		}

	}

}
