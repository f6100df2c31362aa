package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleGoodsVo;

/**
 * ClassName: GoodsPriceResult <br/>
 * <p/>
 * Description: 商品改价 返回结果 <br/>
 */
public class GoodsPriceResult extends BaseResult {
    // 商品改价
    private SaleGoodsVo saleGoods;

    /**
     * Null when the response carries no goods record.
     */
    public SaleGoodsVo getSaleGoods() {
        return saleGoods;
    }

    public void setSaleGoods(SaleGoodsVo saleGoods) {
        this.saleGoods = saleGoods;
    }
}
