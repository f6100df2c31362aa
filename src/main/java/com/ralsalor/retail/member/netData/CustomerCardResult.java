/*
 * Carries card and card-kind entries over BaseRemoteBo. The field is typed as ArrayList, so the
 * setter accepts no other List type.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;

import java.util.ArrayList;

public class CustomerCardResult extends BaseRemoteBo {

	private ArrayList<CardAndKindCardVo> data;

	public ArrayList<CardAndKindCardVo> getData() {
		return data;
	}

	public void setData(ArrayList<CardAndKindCardVo> data) {
		this.data = data;
	}

	
}
