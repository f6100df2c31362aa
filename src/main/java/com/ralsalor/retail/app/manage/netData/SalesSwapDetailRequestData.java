/*
 * Adds one string, the sales swap id, to the fields of BaseRequestData, and it stays null until
 * set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseRequestData;
public class SalesSwapDetailRequestData extends BaseRequestData{
	
	private String salesSwapId;

	public String getSalesSwapId() {
		return salesSwapId;
	}

	public void setSalesSwapId(String salesSwapId) {
		this.salesSwapId = salesSwapId;
	}

}
