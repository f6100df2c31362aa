/*
 * Returns two lists of royalty entries side by side, one for summary rows and one for per-user
 * detail rows. Both share one element type and are stored and returned by reference.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.UserRoyaltiesVo;

import java.util.List;

public class DeducListResult extends BaseResult {

	private List<UserRoyaltiesVo> selectList;
	private List<UserRoyaltiesVo> userList;
	
	/**
	 * @return 汇总
	 */
	public List<UserRoyaltiesVo> getSelectList() {
		return selectList;
	}
	/**
	 * @param selectList 汇总
	 */
	public void setSelectList(List<UserRoyaltiesVo> selectList) {
		this.selectList = selectList;
	}
	/**
	 * @return 明细
	 */
	public List<UserRoyaltiesVo> getUserList() {
		return userList;
	}
	/**
	 * @param userList 明细
	 */
	public void setUserList(List<UserRoyaltiesVo> userList) {
		this.userList = userList;
	}
	
	
}
