/*
 * Response body holding one page of SalesSwapVo records and a page size. It stores the list by
 * reference, as given to the setter.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesSwapVo;

import java.util.List;

/**
 * One page of swap promotions.
 */
public class SalesSwapListResult extends BaseResult {

    private List<SalesSwapVo> salesSwapList;
    /**
     * pageSize is a primitive int, so it reads 0 when never set.
     */
    private int pageSize;

    public List<SalesSwapVo> getSalesSwapList() {
        return salesSwapList;
    }

    public void setSalesSwapList(List<SalesSwapVo> salesSwapList) {
        this.salesSwapList = salesSwapList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
