/*
 * Serializable value for one selectable entry: a Boolean selected flag, an Integer salePackId and
 * three strings, applyYear, packName and packCode.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class SalePackListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean selected;
    private Integer salePackId;
    /**
     * applyYear is a String, so sorting or comparing it works on text rather than on numeric
     * value.
     */
    private String applyYear;
    private String packName;
    private String packCode;

    /**
     * Returns the Boolean wrapper, so an entry never marked reads back as null, not false. Test it
     * with Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Integer getSalePackId() {
        return salePackId;
    }

    public void setSalePackId(Integer salePackId) {
        this.salePackId = salePackId;
    }

    public String getApplyYear() {
        return applyYear;
    }

    public void setApplyYear(String applyYear) {
        this.applyYear = applyYear;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackCode() {
        return packCode;
    }

    public void setPackCode(String packCode) {
        this.packCode = packCode;
    }
}
