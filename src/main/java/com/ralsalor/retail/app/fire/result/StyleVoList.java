package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class StyleVoList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String styleId;
    private String styleName;
    private String styleCode;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }
}
