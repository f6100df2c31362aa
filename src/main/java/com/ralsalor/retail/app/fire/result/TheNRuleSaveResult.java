/*
 * Returns the id of an N-piece discount rule on a BaseRemoteBo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class TheNRuleSaveResult extends BaseRemoteBo {
	String npDiscountId;

	/**
	 * Under JavaBeans naming these accessors form a property called npdiscountId, which differs in
	 * case from the field name npDiscountId.
	 */
	public String getNpdiscountId() {
		return npDiscountId;
	}

	public void setNpdiscountId(String npDiscountId) {
		this.npDiscountId = npDiscountId;
	}

}
