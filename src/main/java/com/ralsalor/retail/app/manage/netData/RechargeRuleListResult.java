/*
 * Carries a list of RechargeRuleVo on top of BaseResult, and the setter keeps the caller's list
 * itself rather than a copy, while the field is null until set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.data.RechargeRuleVo;

import java.util.List;

public class RechargeRuleListResult extends BaseResult {
	
	private List<RechargeRuleVo> rechargeRuleList;

	public List<RechargeRuleVo> getRechargeRuleList() {
		return rechargeRuleList;
	}

	public void setRechargeRuleList(List<RechargeRuleVo> rechargeRuleList) {
		this.rechargeRuleList = rechargeRuleList;
	}
	
}
