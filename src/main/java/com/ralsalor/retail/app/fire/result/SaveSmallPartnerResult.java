/*
 * Extends BaseRemoteBo with four nullable fields: a string key, an integer system id and two
 * version values. Each is reached only through a getter and setter with no checks.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaveSmallPartnerResult extends BaseRemoteBo{
	
	String customerId;		// 主键ID
	
	Integer companionId;	// 系统ID
	
	Integer lastVer;		//版本号
	
	/**
	 * Boxed Long, separate from the Integer lastVer above; it stays null until its setter is
	 * called.
	 */
	Long customerLastVer;	//平台最后修改时间

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Long getCustomerLastVer() {
		return customerLastVer;
	}

	public void setCustomerLastVer(Long customerLastVer) {
		this.customerLastVer = customerLastVer;
	}

	public Integer getCompanionId() {
		return companionId;
	}

	public void setCompanionId(Integer companionId) {
		this.companionId = companionId;
	}

	public Integer getLastVer() {
		return lastVer;
	}

	public void setLastVer(Integer lastVer) {
		this.lastVer = lastVer;
	}

}
