/*
 * Request for creating or updating a coupon. It sends an operation flag and the coupon details as
 * one string.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: CouponSaveRequestData <br/>
 * <p/>
 * Description: 保存优惠券 请求参数 <br/>
 */
public class CouponSaveRequestData extends BaseRequestData {
    // "新建"或"更新"标志
    private String operateType;
    // 优惠券详细
    private String salesCoupon;

    /**
     * The coupon details are held as a String, not a SalesCouponVo, and this class does not parse
     * them.
     */
    public String getSalesCoupon() {
        return salesCoupon;
    }

    public void setSalesCoupon(String salesCoupon) {
        this.salesCoupon = salesCoupon;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
