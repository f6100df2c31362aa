/*
 * Request data that carries one dicCode string, stored and returned unchanged.
 */
package com.ralsalor.retail.member.netData;

public class ReportSellTypeRequestData extends BaseRequestData {
	private String dicCode;

	public String getDicCode() {
		return dicCode;
	}

	public void setDicCode(String dicCode) {
		this.dicCode = dicCode;
	}
}
