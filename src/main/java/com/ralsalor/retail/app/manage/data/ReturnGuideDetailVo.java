/*
 * Holds one returnable style line: its name and code, how many units may be returned, and how many
 * were entered for this return. The counts are Integer, not int, so they are null until set, and
 * nothing here keeps the entered count within the returnable count.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ReturnGuideDetailVo implements Serializable{
    private String styleName;       //名称

    public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	private Integer returnAbleCount;    //可退

    public Integer getReturnAbleCount() {
		return returnAbleCount;
	}

	public void setReturnAbleCount(Integer returnAbleCount) {
		this.returnAbleCount = returnAbleCount;
	}

	private Integer nowReturnAbleCount;  //输入数量

	public Integer getNowReturnAbleCount() {
		return nowReturnAbleCount;
	}

	public void setNowReturnAbleCount(Integer nowReturnAbleCount) {
		this.nowReturnAbleCount = nowReturnAbleCount;
	}

	private String styleCode;

	public String getStyleCode() {
		return styleCode;
	}

	public void setStyleCode(String styleCode) {
		this.styleCode = styleCode;
	}

    
}
