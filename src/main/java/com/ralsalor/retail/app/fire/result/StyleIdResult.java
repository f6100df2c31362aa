/*
 * Extends BaseRemoteBo with one package-private style id string, read and set through plain
 * accessors.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class StyleIdResult extends BaseRemoteBo{
    String styleId;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }
}
