/*
 * Returns two lists on one BaseRemoteBo, sale activities and N-piece discount entries. They are
 * set separately, and nothing here relates their sizes or order.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class TheNDiscountListResult extends BaseRemoteBo {
	/**
	 * Both fields are package-private, so classes in this package can reach them without the
	 * accessors.
	 */
	List<SaleActVo> saleActVoList;
	List<SalesNpDiscountVo> salesNpDisVoList;

	public List<SaleActVo> getSaleActVoList() {
		return saleActVoList;
	}

	public void setSaleActVoList(List<SaleActVo> saleActVoList) {
		this.saleActVoList = saleActVoList;
	}

	public List<SalesNpDiscountVo> getSalesNpDisVoList() {
		return salesNpDisVoList;
	}

	public void setSalesNpDisVoList(List<SalesNpDiscountVo> salesNpDisVoList) {
		this.salesNpDisVoList = salesNpDisVoList;
	}

}
