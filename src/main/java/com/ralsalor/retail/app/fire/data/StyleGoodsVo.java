/*
 * Describes one goods item by name, innerCode, color and size strings, with a Boolean selected
 * flag.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class StyleGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the flag in SaleGoodVo, this one has no initial value. isSelected returns null until
     * setSelected is called, and unboxing that null into a boolean throws.
     */
    private Boolean selected;
    private String name;
    private String innerCode;
    private String color;
    private String size;

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
