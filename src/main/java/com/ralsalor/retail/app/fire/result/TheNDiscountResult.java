/*
 * Extends BaseRemoteBo with a list of sale activities and a list of sales coupons, each stored and
 * returned as the same reference through plain accessors.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.bean.SalesCouponVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class TheNDiscountResult extends BaseRemoteBo{
	/**
	 * SaleActVo is not imported, so it resolves from this package.
	 */
	List<SaleActVo> saleActVoList;
	List<SalesCouponVo> salesCouponVoList ;
	public List<SaleActVo> getSaleActVoList() {
		return saleActVoList;
	}
	public void setSaleActVoList(List<SaleActVo> saleActVoList) {
		this.saleActVoList = saleActVoList;
	}
	public List<SalesCouponVo> getSalesCouponVoList() {
		return salesCouponVoList;
	}
	public void setSalesCouponVoList(List<SalesCouponVo> salesCouponVoList) {
		this.salesCouponVoList = salesCouponVoList;
	}
	
}
