/*
 * A mutable value object pairing a companion id with a rebate rate; the constructor sets both
 * fields and each accessor reads or replaces one of them.
 */
package com.ralsalor.retail.app.fire.bean;

import java.math.BigDecimal;

public class  SubCompanionVo  {
	Integer companionId;
	BigDecimal rebateRate;
	public SubCompanionVo(Integer companionId,BigDecimal rebateRate ) {
		this.companionId = companionId;
		this.rebateRate = rebateRate;
	}
	
	public Integer getCompanionId() {
		return companionId;
	}
	public void setCompanionId(Integer companionId) {
		this.companionId = companionId;
	}
	public BigDecimal getRebateRate() {
		return rebateRate;
	}
	public void setRebateRate(BigDecimal rebateRate) {
		this.rebateRate = rebateRate;
	}
}
