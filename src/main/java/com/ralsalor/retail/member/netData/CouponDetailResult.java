package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesCouponVo;

/**
 * ClassName: CouponDetailResult <br/>
 * <p/>
 * Description: 查询优惠券 返回结果 <br/>
 */
public class CouponDetailResult extends BaseResult {
    // 优惠券VO
    private SalesCouponVo salesCoupon;

    /**
     * Null when the response has no coupon; check before reading its list.
     */
    public SalesCouponVo getSalesCoupon() {
        return salesCoupon;
    }

    public void setSalesCoupon(SalesCouponVo salesCoupon) {
        this.salesCoupon = salesCoupon;
    }
}
