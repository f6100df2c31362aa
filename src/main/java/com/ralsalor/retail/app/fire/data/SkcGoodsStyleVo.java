/*
 * Holds one style with its id, name, code, file path, an Integer status and two BigDecimal prices,
 * together with a list of SkcGoodsSkcVo entries and a list of size names. Both lists are stored
 * and returned by reference, so a caller that changes a returned list changes this object's state.
 * Serializing an instance also requires the list implementations and their elements to be
 * serializable.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkcGoodsStyleVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String styleId;
    /**
     * No link to sizeNameList is enforced, so the two lists may differ in length or order.
     */
    private List<SkcGoodsSkcVo> skcList;
    private String filePath;
    private String styleName;
    private String styleCode;
    private List<String> sizeNameList;
    private Integer styleStatus;
    /**
     * BigDecimal keeps both prices exact. Compare them with compareTo, because equals also
     * compares scale: 2.0 and 2.00 are unequal under equals.
     */
    private BigDecimal hangTagPrice;
    private BigDecimal stylePrice;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public List<SkcGoodsSkcVo> getSkcList() {
        return skcList;
    }

    public void setSkcList(List<SkcGoodsSkcVo> skcList) {
        this.skcList = skcList;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public List<String> getSizeNameList() {
        return sizeNameList;
    }

    public void setSizeNameList(List<String> sizeNameList) {
        this.sizeNameList = sizeNameList;
    }

    public Integer getStyleStatus() {
        return styleStatus;
    }

    public void setStyleStatus(Integer styleStatus) {
        this.styleStatus = styleStatus;
    }

    public BigDecimal getHangTagPrice() {
        return hangTagPrice;
    }

    public void setHangTagPrice(BigDecimal hangTagPrice) {
        this.hangTagPrice = hangTagPrice;
    }

    public BigDecimal getStylePrice() {
        return stylePrice;
    }

    public void setStylePrice(BigDecimal stylePrice) {
        this.stylePrice = stylePrice;
    }
}
