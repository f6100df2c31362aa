package com.ralsalor.retail.member.netData;

/**
 * ClassName: AddCouponResult <br/>
 * <p/>
 * Description: 保存优惠券 返回结果 <br/>
 */
public class AddCouponResult extends BaseResult {
    // 新增后该券id
    private String salesCouponId;

    /**
     * Null when the response has no id for the coupon.
     */
    public String getSalesCouponId() {
        return salesCouponId;
    }

    public void setSalesCouponId(String salesCouponId) {
        this.salesCouponId = salesCouponId;
    }
}
