/*
 * Holds one goods entry: name, code, skuInfo text, goodPic string and id, plus a Boolean hasChosen
 * flag. The flag starts false, and the string fields start null.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class SaleGoodVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as Boolean.FALSE so a freshly built object reads as not chosen. The setter still
     * accepts null; after that, isHasChosen returns null, and unboxing that result into a boolean
     * throws NullPointerException.
     */
    private Boolean hasChosen = false;
    private String goodName;
    private String goodCode;
    private String skuInfo;
    private String goodPic;
    private String goodId;

    public Boolean isHasChosen() {
        return hasChosen;
    }

    public void setHasChosen(Boolean hasChosen) {
        this.hasChosen = hasChosen;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
