/*
 * Request for looking up a goods price change. It identifies the sale goods and the sale shop and
 * carries a version number.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: GoodsPriceRequestData <br/>
 * <p/>
 * Description: 商品改价 请求参数 <br/>
 */
public class GoodsPriceRequestData extends BaseRequestData {
    /**
     * This is a primitive int, unlike the boxed Long version fields on other requests. It is
     * therefore 0 when never set and can never be null.
     */
    private int lastVer;
    private String saleGoodsId;
    private String saleShopId;

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public String getSaleGoodsId() {
        return saleGoodsId;
    }

    public void setSaleGoodsId(String saleGoodsId) {
        this.saleGoodsId = saleGoodsId;
    }

    public String getSaleShopId() {
        return saleShopId;
    }

    public void setSaleShopId(String saleShopId) {
        this.saleShopId = saleShopId;
    }
}
