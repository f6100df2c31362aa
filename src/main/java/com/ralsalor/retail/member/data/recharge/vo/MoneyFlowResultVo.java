/*
 * Pairs one MoneyFlowVo with a display string for its payment mode, as a result object on
 * BaseRemoteBo. Both fields are plain references that are set and read through their accessors.
 */
package com.ralsalor.retail.member.data.recharge.vo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MoneyFlowResultVo extends BaseRemoteBo{
	
	private MoneyFlowVo moneyFlowVo;
	private String payModeStr;
	public MoneyFlowVo getMoneyFlowVo() {
		return moneyFlowVo;
	}
	public void setMoneyFlowVo(MoneyFlowVo moneyFlowVo) {
		this.moneyFlowVo = moneyFlowVo;
	}
	public String getPayModeStr() {
		return payModeStr;
	}
	public void setPayModeStr(String payModeStr) {
		this.payModeStr = payModeStr;
	}
}
