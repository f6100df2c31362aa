/*
 * Holds two boxed Integers, point and currentPage, on top of BaseRequestData. Either may stay
 * null, which differs from 0.
 */
package com.ralsalor.retail.member.netData;

public class ExchangeGoodsSearchParams extends BaseRequestData {
    private Integer point;
    private Integer currentPage;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
