/*
 * Pairs a list of SalesTakeGiftVo with an int page count, extending BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesTakeGiftVo;

import java.util.List;

public class SalesGiftListResult extends BaseResult {

    /** 赠品列表 */
    private List<SalesTakeGiftVo> salesTakeGiftList;
    /** 总页数 */
    private int                 pageSize;


    public List<SalesTakeGiftVo> getSalesTakeGiftList() {
        return salesTakeGiftList;
    }

    public void setSalesTakeGiftList(List<SalesTakeGiftVo> salesTakeGiftList) {
        this.salesTakeGiftList = salesTakeGiftList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
