/*
 * Carries one SalesComboVo on top of BaseResult through a getter and setter, and the field is null
 * until set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.data.SalesComboVo;

public class SalesComboDetailResult extends BaseResult {

	private SalesComboVo salesCombo;

	public SalesComboVo getSalesCombo() {
		return salesCombo;
	}

	public void setSalesCombo(SalesComboVo salesCombo) {
		this.salesCombo = salesCombo;
	}
	
}
