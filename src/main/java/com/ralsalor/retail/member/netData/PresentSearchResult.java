/*
 * Carries a list of CodeSearchGoodsVo together with an int page count, extending BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CodeSearchGoodsVo;

import java.util.List;

public class PresentSearchResult extends BaseResult {

    /** 总页数 */
    private int    pageSize;
    /**商品列表信息*/
    private List<CodeSearchGoodsVo> GoodsList;

    public List<CodeSearchGoodsVo> getGoodsList() {
        return GoodsList;
    }

    /**
     * The parameter differs from the field GoodsList only in letter case, so the bare assignment
     * reaches the field without this.
     */
    public void setGoodsList(List<CodeSearchGoodsVo> goodsList) {
        GoodsList = goodsList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
