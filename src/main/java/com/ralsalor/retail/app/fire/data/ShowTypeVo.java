/*
 * Serializable bean for one display type: a Short type id, its name, an Integer short code and a
 * Short isShow flag, each null until set.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class ShowTypeVo implements Serializable{
	
    private Short showType;//显示类别id

    private String showTypeName;//显示类别名称

    private Integer shortCode;

    /**
     * Boxed Short, so a never-set flag is null rather than 0.
     */
    private Short isShow;

	public Short getShowType() {
		return showType;
	}

	public void setShowType(Short showType) {
		this.showType = showType;
	}

	public String getShowTypeName() {
		return showTypeName;
	}

	public void setShowTypeName(String showTypeName) {
		this.showTypeName = showTypeName;
	}

	public Integer getShortCode() {
		return shortCode;
	}

	public void setShortCode(Integer shortCode) {
		this.shortCode = shortCode;
	}

	public Short getIsShow() {
		return isShow;
	}

	public void setIsShow(Short isShow) {
		this.isShow = isShow;
	}
	
}
