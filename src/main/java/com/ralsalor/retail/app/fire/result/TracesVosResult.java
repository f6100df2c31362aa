/*
 * Pairs a TracesVos value with a logistics name as one BaseRemoteBo result. Each is set separately
 * and stays null until its setter is called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.TracesVos;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class TracesVosResult extends BaseRemoteBo{
	private TracesVos tracesVos;
	private String logisticsName;
	
	
	
	public TracesVos getTracesVos() {
		return tracesVos;
	}



	public void setTracesVos(TracesVos tracesVos) {
		this.tracesVos = tracesVos;
	}



	public String getLogisticsName() {
		return logisticsName;
	}



	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}



	/**
	 * Adds nothing to the superclass constructor.
	 */
	public TracesVosResult() {
		super();
	}

}
