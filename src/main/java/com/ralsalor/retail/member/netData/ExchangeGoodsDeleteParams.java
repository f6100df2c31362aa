/*
 * Holds a single goodsId String on top of BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

public class ExchangeGoodsDeleteParams extends BaseRequestData {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
