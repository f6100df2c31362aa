/*
 * Result that adds a single BigCompanionVo to BaseRemoteBo; the field is package-private and null
 * until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class BigPartnerDetailResult extends BaseRemoteBo {

	BigCompanionVo bigCompanionVo;

	public BigCompanionVo getBigCompanionVo() {
		return bigCompanionVo;
	}

	public void setBigCompanionVo(BigCompanionVo bigCompanionVo) {
		this.bigCompanionVo = bigCompanionVo;
	}
}
