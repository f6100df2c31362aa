/*
 * Returns a list of PerformanceDetailVo entries together with an Integer targetDetailId, each
 * stored and returned unchanged by its own getter and setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.PerformanceDetailVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class PerformanceDetailResult extends BaseRemoteBo {

	private static final long serialVersionUID = 3500699700593444368L;

	private List<PerformanceDetailVo> performanceDetailVoList;

	/**
	 * Boxed Integer, so an unset id reads as null; nothing in this class ties it to the entries in
	 * the list.
	 */
	private Integer targetDetailId;

	public List<PerformanceDetailVo> getPerformanceDetailVoList() {
		return performanceDetailVoList;
	}

	public void setPerformanceDetailVoList(List<PerformanceDetailVo> performanceDetailVoList) {
		this.performanceDetailVoList = performanceDetailVoList;
	}

	public Integer getTargetDetailId() {
		return targetDetailId;
	}

	public void setTargetDetailId(Integer targetDetailId) {
		this.targetDetailId = targetDetailId;
	}

}
