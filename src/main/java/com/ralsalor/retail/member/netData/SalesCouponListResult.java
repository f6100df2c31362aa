/*
 * Response body holding one page of SalesCouponVo records and a page size. It stores the list by
 * reference, exactly as the setter receives it.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesCouponVo;

import java.util.List;

/**
 * One page of coupon promotions.
 */
public class SalesCouponListResult extends BaseResult {

    private List<SalesCouponVo> salesCouponList;
    /**
     * pageSize is a primitive int, so when it is never set it reads 0, not null.
     */
    private int pageSize;

    public List<SalesCouponVo> getSalesCouponList() {
        return salesCouponList;
    }

    public void setSalesCouponList(List<SalesCouponVo> salesCouponList) {
        this.salesCouponList = salesCouponList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
