/*
 * Carries a list of SaleGoodsVo and an int pageSize, extending BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleGoodsVo;

import java.util.List;

public class SalesPriceListResult extends BaseResult {
    /**商品列表*/
    private List<SaleGoodsVo> saleGoodsList;
    /**单价清单信息 page_size*/
    private int                 pageSize;

    public List<SaleGoodsVo> getSaleGoodsList() {
        return saleGoodsList;
    }

    /**
     * Stores the given list reference without copying it, so the caller's later edits appear in
     * this result.
     */
    public void setSaleGoodsList(List<SaleGoodsVo> saleGoodsList) {
        this.saleGoodsList = saleGoodsList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
