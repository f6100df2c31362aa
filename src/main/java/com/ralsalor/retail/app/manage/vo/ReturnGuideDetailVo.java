/*
 * Serializable value holder for one style line of a return guide: a style name and style code plus
 * two Integer counts, returnAbleCount and nowReturnAbleCount. It has no logic; each getter returns
 * what its setter stored, and the Integer counts stay null until set.
 */
package com.ralsalor.retail.app.manage.vo;

import java.io.Serializable;

public class ReturnGuideDetailVo implements Serializable {

    private String styleName;

    private Integer returnAbleCount;

    private Integer nowReturnAbleCount;

    private String styleCode;

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public Integer getReturnAbleCount() {
        return returnAbleCount;
    }

    public void setReturnAbleCount(Integer returnAbleCount) {
        this.returnAbleCount = returnAbleCount;
    }

    public Integer getNowReturnAbleCount() {
        return nowReturnAbleCount;
    }

    public void setNowReturnAbleCount(Integer nowReturnAbleCount) {
        this.nowReturnAbleCount = nowReturnAbleCount;
    }

	public String getStyleCode() {
		return styleCode;
	}

	public void setStyleCode(String styleCode) {
		this.styleCode = styleCode;
	}
}
