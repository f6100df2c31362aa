/*
 * Holds one special tag's ID, name, sort code and source, and exposes them in two ways: typed
 * getters and setters, and name-keyed get, set, getString and setString for binding. The string
 * forms convert sortCode and tagSource through ConvertUtils. getItemId and getItemName map the tag
 * onto the list-item interface. cloneBind copies all four fields into a new instance through
 * doClone.
 */
package com.ralsalor.retail.member.data.menu.bo.vo;

import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.util.ConvertUtils;

public class SpecialTagVo implements INameItem, IBind{

	private String specialTagId;      //特色标签ID
    
	private String specialTagName;      //特色标签名称
	
	private Integer sortCode;         //排序码
	
	private Short tagSource;      //标签来源
	
	
	public String getSpecialTagId() {
		return specialTagId;
	}

	public void setSpecialTagId(String specialTagId) {
		this.specialTagId = specialTagId;
	}

	public String getSpecialTagName() {
		return specialTagName;
	}

	public void setSpecialTagName(String specialTagName) {
		this.specialTagName = specialTagName;
	}

	public Integer getSortCode() {
		return sortCode;
	}

	public void setSortCode(Integer sortCode) {
		this.sortCode = sortCode;
	}

	public Short getTagSource() {
		return tagSource;
	}

	public void setTagSource(Short tagSource) {
		this.tagSource = tagSource;
	}

	@Override
	public String getItemId() {
		// The item ID is the tag ID itself, and no other field takes part in it.
		return getSpecialTagId();
	}

	@Override
	public String getItemName() {
		return getSpecialTagName();
	}
	@Override
	public String getOrginName() {
		// The original name and the display name are the same value here, both taken from the tag
		// name.
		return getSpecialTagName();
	}
	@Override
	public Object get(String name) {
		// Keys must match the field names exactly. Any other key returns null, including a null
		// key, because the literal sits on the left of equals.
		if("specialTagId".equals(name)){
			return specialTagId;
		}else if("specialTagName".equals(name)){
			return specialTagName;
		}else if("sortCode".equals(name)){
			return sortCode;
		}else if("tagSource".equals(name)){
			return tagSource;
		}
		return null;
	}

	@Override
	public void set(String name, Object value) {
		// Each branch casts value to its field's declared type, so a wrong boxed type, such as an
		// Integer passed for tagSource, throws ClassCastException. A null value is accepted for
		// any field, and unknown keys change nothing.
		if("specialTagId".equals(name)){
			specialTagId=(String)value;
		}else if("specialTagName".equals(name)){
			specialTagName=(String)value;
		}else if("sortCode".equals(name)){
			sortCode=(Integer)value;
		}else if("tagSource".equals(name)){
			tagSource=(Short)value;
		}
		
	}

	@Override
	public String getString(String name) {
		if("specialTagId".equals(name)){
			return specialTagId;
		}else if("specialTagName".equals(name)){
			return specialTagName;
		}else if("sortCode".equals(name)){
			// Both numeric fields are turned into text by ConvertUtils, so a null sortCode or
			// tagSource is handled by that helper rather than by a toString call here.
			return ConvertUtils.toString(sortCode);
		}else if("tagSource".equals(name)){
			return ConvertUtils.toString(tagSource);
		}
		return null;
	}

	@Override
	public void setString(String name, String value) {
		if("specialTagId".equals(name)){
			specialTagId=value;
		}else if("specialTagName".equals(name)){
			specialTagName=value;
		}else if("sortCode".equals(name)){
			// Parsing is left to ConvertUtils.toInteger and toShort, and what they return for
			// blank or non-numeric text becomes the stored value.
			sortCode=ConvertUtils.toInteger(value);
		}else if("tagSource".equals(name)){
			tagSource=ConvertUtils.toShort(value);
		}
	}

	@Override
	public Object cloneBind(){
		SpecialTagVo bo=new SpecialTagVo();
		// doClone copies references, and since Strings, Integer and Short are immutable the copy
		// shares nothing mutable with the original.
		doClone(bo);
		return bo;
	}
	
    @Override
	public void doTrimBind(){
		// Only the two String fields are trimmed, and a null stays null instead of reaching trim.
		specialTagId=specialTagId!=null ? specialTagId.trim() : specialTagId;
        specialTagName=specialTagName!=null ? specialTagName.trim() : specialTagName;
	}
	
	/**
	 * Public, so a caller can copy into an existing instance. It overwrites all four fields of bo,
	 * which must be non-null.
	 */
	public void doClone(SpecialTagVo bo){
		bo.specialTagId = this.specialTagId;
		bo.specialTagName = this.specialTagName;
		bo.sortCode = this.sortCode;
		bo.tagSource = this.tagSource;
	}
}
