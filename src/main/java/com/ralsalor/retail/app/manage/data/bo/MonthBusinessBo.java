/*
 * Carries a list of SummerInfoVo entries and a boxed Short flag in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.adapter.SummerInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class MonthBusinessBo extends BaseRemoteBo {
	private static final long serialVersionUID = -6680506904148369647L;
	
	private List<SummerInfoVo> summerInfoVoList;
	
	/**
	 * This is a boxed Short, so it is null when unset. Check it for null before comparing it to a
	 * number, because unboxing null throws NullPointerException.
	 */
	private Short isHasAction;
	
	public List<SummerInfoVo> getSummerInfoVoList() {
		return summerInfoVoList;
	}

	public void setSummerInfoVoList(List<SummerInfoVo> summerInfoVoList) {
		this.summerInfoVoList = summerInfoVoList;
	}

	public Short getIsHasAction() {
		return isHasAction;
	}

	public void setIsHasAction(Short isHasAction) {
		this.isHasAction = isHasAction;
	}

	
}
