package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SalesCouponVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 优惠券列表实现类
 */
public class CouponListResult extends BaseRemoteBo {

    /**
     * 优惠券活动列表
     */
    List<SaleActVo> saleActVoList;

    /**
     * 优惠券列表
     */
    List<SalesCouponVo> salesCouponVoList;

    /**
     * @return the saleActVoList
     */
    public List<SaleActVo> getSaleActVoList() {
        return saleActVoList;
    }

    /**
     * @param saleActVoList
     *            the saleActVoList to set
     */
    public void setSaleActVoList(List<SaleActVo> saleActVoList) {
        this.saleActVoList = saleActVoList;
    }

    /**
     * @return the salesCouponVoList
     */
    public List<SalesCouponVo> getSalesCouponVoList() {
        return salesCouponVoList;
    }

    /**
     * @param salesCouponVoList
     *            the salesCouponVoList to set
     */
    public void setSalesCouponVoList(List<SalesCouponVo> salesCouponVoList) {
        this.salesCouponVoList = salesCouponVoList;
    }
}
