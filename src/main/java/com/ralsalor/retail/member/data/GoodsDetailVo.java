/*
 * Serializable holder for three text values describing one goods line: its name, inner code and
 * SKU text. Nothing here validates or combines them, so callers read back exactly what they set.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class GoodsDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String innerCode;
    private String skuInfo;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }
}
