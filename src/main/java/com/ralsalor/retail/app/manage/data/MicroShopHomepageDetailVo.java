/*
 * Describes one item on a shop homepage, tied to another record through relevanceId and an Integer
 * relevanceType, with the category, style and goods names, style code and barcode kept as text.
 * The class does not decide which of those naming fields apply to a given type; each simply holds
 * what was set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class MicroShopHomepageDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The accessors keep the spelling cateGoryName, so property-name based mapping sees that exact
     * casing.
     */
    private String cateGoryName;
    private String relevanceId;
    private String styleName;
    private String styleCode;
    private String goodsName;
    private String goodsBarCode;
    /**
     * Boxed Integer, null until set; unboxing it without a check throws NullPointerException.
     */
    private Integer relevanceType;

    public String getCateGoryName() {
        return cateGoryName;
    }

    public void setCateGoryName(String cateGoryName) {
        this.cateGoryName = cateGoryName;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBarCode() {
        return goodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        this.goodsBarCode = goodsBarCode;
    }

    public Integer getRelevanceType() {
        return relevanceType;
    }

    public void setRelevanceType(Integer relevanceType) {
        this.relevanceType = relevanceType;
    }
}
