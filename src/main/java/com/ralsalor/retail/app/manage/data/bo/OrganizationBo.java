/*
 * Wraps one OrganizationVo in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class OrganizationBo extends BaseRemoteBo {

	/**
	 * Null until setOrganization is called, and returned by reference.
	 */
	private OrganizationVo organization;

	public OrganizationVo getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationVo organization) {
		this.organization = organization;
	}

	

}
