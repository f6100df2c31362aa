/*
 * Describes one attribute, by id, name and a short type code, together with the list of its
 * values, each held in a nested SkuValBean with its own id, text and sku value. All fields are
 * plain mutable properties with no checks, and the list is kept as the same reference the caller
 * passes in.
 */
package com.ralsalor.retail.app.fire.result;

import java.util.List;

public class GoodsSkuVal {

    private String attributeNameId;
    private String attributeName;
    private Short attributeType;

    /**
     * Stays null until setListSkuVal is called, so callers that iterate it must handle null.
     */
    private List<SkuValBean> listSkuVal;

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

    public Short getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(Short attributeType) {
        this.attributeType = attributeType;
    }

    public List<SkuValBean> getListSkuVal() {
        return listSkuVal;
    }

    public void setListSkuVal(List<SkuValBean> listSkuVal) {
        this.listSkuVal = listSkuVal;
    }

    /**
     * Static nested class, so a SkuValBean can be created and used without any GoodsSkuVal
     * instance.
     */
    public static class SkuValBean {
        private String attributeValId;
        private String attributeVal;
        private String skuVal;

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
    }
}
