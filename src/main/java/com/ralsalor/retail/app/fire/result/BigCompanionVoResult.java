/*
 * Result that carries a BigCompanionVo and a SmallCompanionVo side by side on BaseRemoteBo. The
 * two fields are set independently, so either, both or neither may be present.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.app.fire.data.SmallCompanionVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class BigCompanionVoResult extends BaseRemoteBo {
	private BigCompanionVo bigCompanionVo;
	private SmallCompanionVo smallCompanionVo;
	public SmallCompanionVo getSmallCompanionVo() {
		return smallCompanionVo;
	}

	public void setSmallCompanionVo(SmallCompanionVo smallCompanionVo) {
		this.smallCompanionVo = smallCompanionVo;
	}

	public BigCompanionVo getBigCompanionVo() {
		return bigCompanionVo;
	}

	public void setBigCompanionVo(BigCompanionVo bigCompanionVo) {
		this.bigCompanionVo = bigCompanionVo;
	}
}
