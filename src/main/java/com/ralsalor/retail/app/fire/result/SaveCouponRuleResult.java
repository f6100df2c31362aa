/*
 * Extends BaseRemoteBo with one string field, couponId, readable and writable only through its
 * getter and setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaveCouponRuleResult extends BaseRemoteBo {

    String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
