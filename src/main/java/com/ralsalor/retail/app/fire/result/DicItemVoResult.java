/*
 * Wraps a list of DicItemVo entries under the name returnTypeList, and the list is stored and
 * returned by reference.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class DicItemVoResult extends BaseRemoteBo {

	private List<DicItemVo> returnTypeList;

	public List<DicItemVo> getReturnTypeList() {
		return returnTypeList;
	}

	public void setReturnTypeList(List<DicItemVo> returnTypeList) {
		this.returnTypeList = returnTypeList;
	}

}
