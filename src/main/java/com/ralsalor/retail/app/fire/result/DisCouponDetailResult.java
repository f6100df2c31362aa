/*
 * Holds one SalesCouponVo for a coupon detail reply, and that object is passed in and out by
 * reference.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SalesCouponVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class DisCouponDetailResult extends BaseRemoteBo {
    /**
     * The field has no access modifier, so other classes in this package can read or replace it
     * without going through the setter.
     */
    SalesCouponVo salesCouponVo;

    /**
     * @return the salesCouponVo
     */
    public SalesCouponVo getSalesCouponVo() {
        return salesCouponVo;
    }

    /**
     * @param salesCouponVo
     *            the salesCouponVo to set
     */
    public void setSalesCouponVo(SalesCouponVo salesCouponVo) {
        this.salesCouponVo = salesCouponVo;
    }
}
