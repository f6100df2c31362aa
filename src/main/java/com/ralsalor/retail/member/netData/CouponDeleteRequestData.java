package com.ralsalor.retail.member.netData;

/**
 * ClassName: CouponDeleteRequestData <br/>
 * <p/>
 * Description: 删除优惠券 请求参数 <br/>
 */
public class CouponDeleteRequestData extends BaseRequestData {
    private String salesCouponId;

    /**
     * Null unless set; no format check is made here.
     */
    public String getSalesCouponId() {
        return salesCouponId;
    }

    public void setSalesCouponId(String salesCouponId) {
        this.salesCouponId = salesCouponId;
    }
}
