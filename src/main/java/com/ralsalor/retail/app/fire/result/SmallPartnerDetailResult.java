/*
 * Extends BaseRemoteBo with one SmallPartnerDetailBean, smallCompanionVo, which the setter stores
 * as given and the getter returns.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SmallPartnerDetailBean;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SmallPartnerDetailResult extends BaseRemoteBo{

	SmallPartnerDetailBean smallCompanionVo;

	public SmallPartnerDetailBean getSmallCompanionVo() {
		return smallCompanionVo;
	}

	public void setSmallCompanionVo(SmallPartnerDetailBean smallCompanionVo) {
		this.smallCompanionVo = smallCompanionVo;
	}

}
