/*
 * Result of listing second-item-discount activities. It adds a page size and the list of
 * SalesSecondDiscountVo entries to BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesSecondDiscountVo;

import java.util.List;

/**
 * ClassName: DiscountListResult <br/>
 * <p>
 * Description: 第二件折扣 列表返回结果 <br/>
 */
public class DiscountListResult extends BaseResult {
    // 分页件数
    private int pageSize;
    // 第二件折扣明细
    private List<SalesSecondDiscountVo> salesSecondDiscountList;

    /**
     * pageSize is a primitive int, so it reads as 0 when the response never set it.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The list is returned by reference and is null if never set.
     */
    public List<SalesSecondDiscountVo> getSalesSecondDiscountList() {
        return salesSecondDiscountList;
    }

    public void setSalesSecondDiscountList(List<SalesSecondDiscountVo> salesSecondDiscountList) {
        this.salesSecondDiscountList = salesSecondDiscountList;
    }

}
