/*
 * Result that returns two independent lists on BaseRemoteBo, one of SalesBindDiscountVo and one of
 * SaleActVo. Both fields are package-private and start null, and the setters keep the caller's
 * list references.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 折扣绑定活动列表返回参数
 */
public class BindDiscountListResult extends BaseRemoteBo {

    List<SalesBindDiscountVo> salesBindDiscountVoList;

    List<SaleActVo> saleActVoList;

    public List<SaleActVo> getSaleActVoList() {
        return saleActVoList;
    }

    public void setSaleActVoList(List<SaleActVo> saleActVoList) {
        this.saleActVoList = saleActVoList;
    }

    public List<SalesBindDiscountVo> getSalesBindDiscountVoList() {
        return salesBindDiscountVoList;
    }

    public void setSalesBindDiscountVoList(List<SalesBindDiscountVo> salesBindDiscountVoList) {
        this.salesBindDiscountVoList = salesBindDiscountVoList;
    }
}
