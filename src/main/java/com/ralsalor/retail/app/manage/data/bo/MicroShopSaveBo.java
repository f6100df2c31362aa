/*
 * Carries a single micro shop id string in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroShopSaveBo extends BaseRemoteBo {
	private static final long serialVersionUID = 7263900569033282447L;
	
	/**
	 * Kept as a String and null until setMicroShopId is called.
	 */
	private String microShopId;

	public String getMicroShopId() {
		return microShopId;
	}

	public void setMicroShopId(String microShopId) {
		this.microShopId = microShopId;
	}

	
}
