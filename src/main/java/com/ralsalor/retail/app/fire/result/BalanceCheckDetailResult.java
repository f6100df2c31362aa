/*
 * Result that adds a single CompanionWithdrawCheckVo to BaseRemoteBo; it stays null until
 * setCompanionWithdrawCheck is called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.CompanionWithdrawCheckVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 查看提现明细
 */
public class BalanceCheckDetailResult extends BaseRemoteBo {
	/**
	 * Fixed id that keeps Java serialization stable across recompiles.
	 */
	private static final long serialVersionUID = 8962297670680974577L;
	private CompanionWithdrawCheckVo companionWithdrawCheck;
	
	public CompanionWithdrawCheckVo getCompanionWithdrawCheck() {
		return companionWithdrawCheck;
	}

	public void setCompanionWithdrawCheck(
			CompanionWithdrawCheckVo companionWithdrawCheck) {
		this.companionWithdrawCheck = companionWithdrawCheck;
	}
}
