/*
 * Carries the list of card kinds over BaseRemoteBo. The setter keeps the caller's list itself, so
 * later edits to that list show through the getter.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.KindCardVo;

import java.util.List;

public class GetCardTypesResult extends BaseRemoteBo {
	
	private List<KindCardVo> kindCardList;

	
	/**
	 * @return 会员卡信息
	 */
	public List<KindCardVo> getKindCardList() {
		return kindCardList;
	}

	/**
	 * @param kindCardList 会员卡信息
	 */
	public void setKindCardList(List<KindCardVo> kindCardList) {
		this.kindCardList = kindCardList;
	}
	
}
