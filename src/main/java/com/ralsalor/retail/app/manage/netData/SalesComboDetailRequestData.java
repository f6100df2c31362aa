/*
 * Adds one string, the sales combo id, to the fields of BaseRequestData, and it is null until set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseRequestData;
public class SalesComboDetailRequestData extends BaseRequestData{

	private String salesComboId;

	public String getSalesComboId() {
		return salesComboId;
	}

	public void setSalesComboId(String salesComboId) {
		this.salesComboId = salesComboId;
	}
	
}
