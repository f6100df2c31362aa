/*
 * Request for saving a goods price change. It carries the sale goods ID, the sale shop ID and the
 * SaleGoodsVo holding the new data.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleGoodsVo;

/**
 * ClassName: GoodsPriceSaveRequestData <br/>
 * <p/>
 * Description: 保存商品改价 请求参数 <br/>
 */
public class GoodsPriceSaveRequestData extends BaseRequestData {
    private String saleGoodsId;
    private String saleShopId;
    /**
     * The SaleGoodsVo is held by reference. This class does not check that its contents match
     * saleGoodsId or saleShopId.
     */
    private SaleGoodsVo saleGoods;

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

    public SaleGoodsVo getSaleGoods() {
        return saleGoods;
    }

    public void setSaleGoods(SaleGoodsVo saleGoods) {
        this.saleGoods = saleGoods;
    }
}
