/*
 * Extends BaseRemoteBo with one boxed integer check status, which stays null until setCheckStatus
 * is called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * @Description: 获取校验销售结果
 */
public class CheckSalePack extends BaseRemoteBo{

	private Integer checkStatus;

	public Integer getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(Integer checkStatus) {
		this.checkStatus = checkStatus;
	}
}
