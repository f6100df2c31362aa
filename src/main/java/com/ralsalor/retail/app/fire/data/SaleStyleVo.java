/*
 * Holds one style entry with name, code, stylePic string and id, plus a Boolean hasChosen flag. It
 * has the same shape as SaleGoodVo, but without the skuInfo field.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class SaleStyleVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false so new objects read as not chosen. Passing null to the setter makes
     * isHasChosen return null, which throws if it is unboxed into a boolean.
     */
    private Boolean hasChosen = false;
    private String styleName;
    private String styleCode;
    private String stylePic;
    private String styleId;

    public Boolean isHasChosen() {
        return hasChosen;
    }

    public void setHasChosen(Boolean hasChosen) {
        this.hasChosen = hasChosen;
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

    public String getStylePic() {
        return stylePic;
    }

    public void setStylePic(String stylePic) {
        this.stylePic = stylePic;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }
}
