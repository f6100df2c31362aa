/*
 * Carries one SalesCouponVo on top of BaseResult in a single field, which is null until
 * setSalesCoupon is called.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.data.SalesCouponVo;

public class CouponDetailResult extends BaseResult {

	private SalesCouponVo salesCoupon;

	public SalesCouponVo getSalesCoupon() {
		return salesCoupon;
	}

	public void setSalesCoupon(SalesCouponVo salesCoupon) {
		this.salesCoupon = salesCoupon;
	}
	
}
