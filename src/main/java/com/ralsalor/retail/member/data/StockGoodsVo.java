/*
 * Holds the display details of one stock item (a file path, name, inner code, colour and size
 * names, and bar code) as a serializable bean with plain accessors and no logic; unset fields read
 * as null.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class StockGoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String filePath;
    private String name;
    /**
     * The property names innercode and barcode are all lower case, unlike innerCode and barCode in
     * StockChangeLogVo, so copying between the two beans by property name will not match them.
     */
    private String innercode;
    private String colorName;
    private String sizeName;
    private String barcode;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnercode() {
        return innercode;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
