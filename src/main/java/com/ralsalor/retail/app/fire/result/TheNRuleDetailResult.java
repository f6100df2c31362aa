/*
 * Wraps a single SalesNpDiscountVo so one discount rule can be returned as a BaseRemoteBo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class TheNRuleDetailResult extends BaseRemoteBo {
	SalesNpDiscountVo salesNpDiscountVo;

	public SalesNpDiscountVo getSalesNpDiscountVo() {
		return salesNpDiscountVo;
	}

	public void setSalesNpDiscountVo(SalesNpDiscountVo salesNpDiscountVo) {
		this.salesNpDiscountVo = salesNpDiscountVo;
	}

}
