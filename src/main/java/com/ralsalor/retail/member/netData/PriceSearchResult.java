package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.GoodsVo;

import java.util.List;

/**
 * One page of the shop's goods found by code or name, for the special price choice.
 */
public class PriceSearchResult extends BaseResult {

    private List<GoodsVo> goodsList;
    private int pageSize;

    public List<GoodsVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsVo> goodsList) {
        this.goodsList = goodsList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
