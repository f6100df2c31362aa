/*
 * Holds one goods attribute or SKU entry as plain strings, plus a Short type flag and a code. The
 * class has no no-argument constructor, so every instance comes from one of three constructors.
 * Each constructor fills a different subset of fields and leaves the rest null, and the setters
 * can fill the gaps afterwards.
 */
package com.ralsalor.retail.app.fire.result;

/**
 * 商品(sku)信息 bean类
 * 用于不同sku属性的存储和显示
 */
public class GoodsSkuVoBean {

    private String attributeNameId;    //商品属性名Id
    private String attributeName;      //商品属性名
    private String attributeValId;     //商品属性值Id
    private String attributeVal;       //商品属性值
    private String skuVal;             //商品属性为sku的组合值
    private Short attributeType;       //商品属性值为属性、sku
    private String attributeCode;       //商品属性code

    /**
     * Sets only the name, the value and skuVal, so the ids, attributeType and attributeCode stay
     * null. A call with three String arguments selects this overload rather than the four-String
     * one, so the argument count decides which fields get filled.
     */
    public GoodsSkuVoBean(String attributeName, String attributeVal,String skuVal) {
        this.attributeName = attributeName;
        this.attributeVal = attributeVal;
        this.skuVal = skuVal;
    }

    /**
     * Sets the name and the value along with their ids, and leaves skuVal, attributeType and
     * attributeCode null.
     */
    public GoodsSkuVoBean(String attributeNameId, String attributeName, String attributeValId, String attributeVal) {
        this.attributeNameId = attributeNameId;
        this.attributeName = attributeName;
        this.attributeValId = attributeValId;
        this.attributeVal = attributeVal;
    }

    /**
     * Fills every field, so use it when the type flag and the code are known at creation.
     */
    public GoodsSkuVoBean(String attributeNameId, String attributeName, String attributeValId, String attributeVal, String skuVal, Short attributeType, String attributeCode) {
        this.attributeNameId = attributeNameId;
        this.attributeName = attributeName;
        this.attributeValId = attributeValId;
        this.attributeVal = attributeVal;
        this.skuVal = skuVal;
        this.attributeType = attributeType;
        this.attributeCode = attributeCode;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeNameId() {
        return attributeNameId;
    }

    public void setAttributeNameId(String attributeNameId) {
        this.attributeNameId = attributeNameId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValId() {
        return attributeValId;
    }

    public void setAttributeValId(String attributeValId) {
        this.attributeValId = attributeValId;
    }

    public String getAttributeVal() {
        return attributeVal;
    }

    public void setAttributeVal(String attributeVal) {
        this.attributeVal = attributeVal;
    }

    public String getSkuVal() {
        return skuVal;
    }

    public void setSkuVal(String skuVal) {
        this.skuVal = skuVal;
    }

    public Short getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(Short attributeType) {
        this.attributeType = attributeType;
    }
}
