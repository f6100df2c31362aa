/*
 * Adds one string, the recharge rule id, to the fields of BaseRequestData, and it stays null until
 * set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseRequestData;
public class RechargeRuleDetailRequestData extends BaseRequestData{
	private String rechargeRuleId;

	public String getRechargeRuleId() {
		return rechargeRuleId;
	}

	public void setRechargeRuleId(String rechargeRuleId) {
		this.rechargeRuleId = rechargeRuleId;
	}
}
