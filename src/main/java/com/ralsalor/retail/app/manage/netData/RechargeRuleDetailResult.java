/*
 * Carries one RechargeRuleVo on top of BaseResult through a getter and setter, and the field is
 * null until set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.data.RechargeRuleVo;

public class RechargeRuleDetailResult extends BaseResult {

	private RechargeRuleVo rechargeRule;

	public RechargeRuleVo getRechargeRule() {
		return rechargeRule;
	}

	public void setRechargeRule(RechargeRuleVo rechargeRule) {
		this.rechargeRule = rechargeRule;
	}
	
}
