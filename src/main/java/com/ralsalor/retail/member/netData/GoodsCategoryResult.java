/*
 * Carries one list of goods sales report rows on top of BaseResult. GetGoodSalesResult uses the
 * same element type for its reportVoList.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.GoodsSalesReportVo;

import java.util.List;

public class GoodsCategoryResult extends BaseResult {

	/** list集合 */
	private List<GoodsSalesReportVo> voList;

	/**
	 * @return list集合
	 */
	public List<GoodsSalesReportVo> getVoList() {
		return voList;
	}

	/**
	 * @param voList list集合
	 */
	public void setVoList(List<GoodsSalesReportVo> voList) {
		this.voList = voList;
	}
	
}
