/*
 * Pairs a goods id with a Float retail price.
 */
package com.ralsalor.retail.app.manage.data;

public class SalesSetGoodsVo {
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Float getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Float retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Package-private, so classes in this package can read or write both fields directly and
     * bypass the accessors.
     */
    String goodsId;
    Float retailPrice;
}
