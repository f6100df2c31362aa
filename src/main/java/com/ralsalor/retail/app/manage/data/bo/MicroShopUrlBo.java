/*
 * Wraps one MicroShopInfoVo, a class from this package, in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroShopUrlBo extends BaseRemoteBo {

	/**
	 * Null until set, and returned by reference.
	 */
	private MicroShopInfoVo microShopInfoVo;

	public MicroShopInfoVo getMicroShopInfoVo() {
		return microShopInfoVo;
	}

	public void setMicroShopInfoVo(MicroShopInfoVo microShopInfoVo) {
		this.microShopInfoVo = microShopInfoVo;
	}

}
