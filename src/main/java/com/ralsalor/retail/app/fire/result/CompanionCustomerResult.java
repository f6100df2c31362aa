/*
 * Carries a list of CompanionCustomerVo entries together with a createTime value, on top of what
 * BaseRemoteBo holds. Both fields start as null and change only through their setters.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.CompanionCustomerVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class CompanionCustomerResult extends BaseRemoteBo {

    private static final long serialVersionUID = -467711512287250877L;
    
    private List<CompanionCustomerVo> companionCustomerVoList;
    
    /**
     * Boxed Long, so null means no time was set, and callers who unbox it must check for null
     * first.
     */
    private Long createTime;

	public List<CompanionCustomerVo> getCompanionCustomerVoList() {
		return companionCustomerVoList;
	}

	public void setCompanionCustomerVoList(
			List<CompanionCustomerVo> companionCustomerVoList) {
		this.companionCustomerVoList = companionCustomerVoList;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
    

}
