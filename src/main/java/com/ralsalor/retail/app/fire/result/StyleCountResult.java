/*
 * Extends BaseRemoteBo with a single boxed Integer, styleCount, that is null until set, plus a
 * fixed serialization version id.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class StyleCountResult extends BaseRemoteBo {
    private static final long serialVersionUID = -4909572744835477293L;

    private Integer styleCount; //款式总数

    public Integer getStyleCount() {
        return styleCount;
    }

    public void setStyleCount(Integer styleCount) {
        this.styleCount = styleCount;
    }
}
