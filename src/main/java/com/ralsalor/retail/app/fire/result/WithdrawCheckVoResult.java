/*
 * Wraps one WithdrawCheckVo as the payload of a remote response, read and written through a single
 * getter and setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class WithdrawCheckVoResult extends BaseRemoteBo {
	private WithdrawCheckVo withdrawCheck;

	/**
	 * @return the withdrawCheck
	 */
	public WithdrawCheckVo getWithdrawCheck() {
		return withdrawCheck;
	}

	/**
	 * @param withdrawCheck
	 *            the withdrawCheck to set
	 */
	public void setWithdrawCheck(WithdrawCheckVo withdrawCheck) {
		this.withdrawCheck = withdrawCheck;
	}

}
