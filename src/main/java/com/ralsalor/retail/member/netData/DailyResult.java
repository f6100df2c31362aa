/*
 * Bundles parts of a daily report into one result: a sales outline, a binding flag and three
 * further value objects, each set and read independently with no cross-checks.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BigCompanionVo;
import com.ralsalor.retail.member.data.DayReportOutlineDataVo;
import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.member.data.SupplyReportVo;

public class DailyResult extends BaseResult {
	
	/**
	 * Exposed only through getDayReportOutlineData and setDayReportOutlineData, so code that uses
	 * the accessors sees the name dayReportOutlineData rather than this field's name.
	 */
	private DayReportOutlineDataVo SaleRevenueSummary;
	/**
	 * A primitive, so it reads false until setBinding is called and can never be null. Its
	 * accessors are isBinding and setBinding.
	 */
	private boolean isBinding;
	private BigCompanionVo bigCompanionVo;
	private SupplyReportVo supplyReportVo;
	private MicroBasicSetVo microBasicSetVo;
	
	/**
	 * @return SaleRevenueSummary
	 */
	public DayReportOutlineDataVo getDayReportOutlineData() {
		return SaleRevenueSummary;
	}
	public void setDayReportOutlineData(DayReportOutlineDataVo dayReportOutlineData) {
		this.SaleRevenueSummary = dayReportOutlineData;
	}
	public SupplyReportVo getSupplyReportVo() {
		return supplyReportVo;
	}
	public void setSupplyReportVo(SupplyReportVo supplyReportVo) {
		this.supplyReportVo = supplyReportVo;
	}
	public BigCompanionVo getBigCompanionVo() {
		return bigCompanionVo;
	}
	public void setBigCompanionVo(BigCompanionVo bigCompanionVo) {
		this.bigCompanionVo = bigCompanionVo;
	}
	public MicroBasicSetVo getMicroBasicSetVo() {
		return microBasicSetVo;
	}
	public void setMicroBasicSetVo(MicroBasicSetVo microBasicSetVo) {
		this.microBasicSetVo = microBasicSetVo;
	}
	public boolean isBinding() {
		return isBinding;
	}
	public void setBinding(boolean isBinding) {
		this.isBinding = isBinding;
	}

	
	
}
