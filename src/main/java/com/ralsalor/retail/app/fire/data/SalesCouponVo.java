/*
 * Holds one coupon rule's figures: ids, a name, scope and group codes, a face worth, created and
 * used fees and counts, a style count, start and end dates, a remark and a version. The
 * constructor fills seventeen fields from its arguments; isDoingAct is the one field it leaves
 * out, so that stays null until setIsDoingAct is called. All other members are plain getters and
 * setters with no checks.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class SalesCouponVo extends BaseRemoteBo {
	/**
	 * Parameters begin remark, generateGoodsScope, userGoodsScope, while the body assigns
	 * userGoodsScope first. Each value still reaches its own field, but both scopes are Short, so
	 * a caller who swaps them compiles silently.
	 */
	public SalesCouponVo(String remark, Short generateGoodsScope, Short userGoodsScope, String couponRuleId, String name, Integer number,
			String salesId, BigDecimal worth, BigDecimal couponCreateFee, Integer couponCreateNumber, BigDecimal couponUseFee, Integer couponUseNumber,
			Short groupType, Long lastVer, Integer containStyleNum, Integer startDate, Integer endDate) {
		this.userGoodsScope = userGoodsScope;
		this.generateGoodsScope = generateGoodsScope;
		this.couponRuleId = couponRuleId;
		this.name = name;
		this.number = number;
		this.salesId = salesId;
		this.worth = worth;
		this.couponCreateFee = couponCreateFee;
		this.couponCreateNumber = couponCreateNumber;
		this.couponUseFee = couponUseFee;
		this.couponUseNumber = couponUseNumber;
		this.groupType = groupType;
		this.lastVer = lastVer;
		this.containStyleNum = containStyleNum;
		this.startDate = startDate;
		this.endDate = endDate;
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * remark and isDoingAct are private, unlike the package-private fields further down, which
	 * other classes in this package can change without the setters.
	 */
	private String remark;

	private Short isDoingAct;

	public Short getIsDoingAct() {
		return isDoingAct;
	}
	public void setIsDoingAct(Short isDoingAct) {
		this.isDoingAct = isDoingAct;
	}

	/**
	 * Returns null, not zero, when null was passed for this value to the constructor.
	 */
	public Integer getContainStyleNum() {
		return containStyleNum;
	}
	public void setContainStyleNum(Integer containStyleNum) {
		this.containStyleNum = containStyleNum;
	}
	public Integer getStartDate() {
		return startDate;
	}
	public void setStartDate(Integer startDate) {
		this.startDate = startDate;
	}
	public Integer getEndDate() {
		return endDate;
	}
	public void setEndDate(Integer endDate) {
		this.endDate = endDate;
	}
	
	Short userGoodsScope;
	Short generateGoodsScope;
	public String getCouponRuleId() {
		return couponRuleId;
	}
	public void setCouponRuleId(String couponRuleId) {
		this.couponRuleId = couponRuleId;
	}
	String couponRuleId;
	String name;
	Integer number;
	String salesId;
	/**
	 * Amounts are BigDecimal and counts are Integer. Nothing here links couponCreateFee to
	 * couponCreateNumber or the use fee to the use count, so only whoever sets them keeps the
	 * totals and counts consistent.
	 */
	BigDecimal worth;
	BigDecimal couponCreateFee;
	Integer couponCreateNumber;
	BigDecimal couponUseFee;
	Integer couponUseNumber;
	Short groupType;
	Long lastVer;
	Integer containStyleNum;
	/**
	 * Dates are Integer while lastVer is Long, and no check keeps startDate at or before endDate.
	 */
	Integer startDate;
	Integer endDate;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public String getSalesId() {
		return salesId;
	}
	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}
	public BigDecimal getWorth() {
		return worth;
	}
	public void setWorth(BigDecimal worth) {
		this.worth = worth;
	}
	public BigDecimal getCouponCreateFee() {
		return couponCreateFee;
	}
	public void setCouponCreateFee(BigDecimal couponCreateFee) {
		this.couponCreateFee = couponCreateFee;
	}
	public Integer getCouponCreateNumber() {
		return couponCreateNumber;
	}
	public void setCouponCreateNumber(Integer couponCreateNumber) {
		this.couponCreateNumber = couponCreateNumber;
	}
	public BigDecimal getCouponUseFee() {
		return couponUseFee;
	}
	public void setCouponUseFee(BigDecimal couponUseFee) {
		this.couponUseFee = couponUseFee;
	}
	public Integer getCouponUseNumber() {
		return couponUseNumber;
	}
	public void setCouponUseNumber(Integer couponUseNumber) {
		this.couponUseNumber = couponUseNumber;
	}
	public Short getGroupType() {
		return groupType;
	}
	public void setGroupType(Short groupType) {
		this.groupType = groupType;
	}
	public Short getUserGoodsScope() {
		return userGoodsScope;
	}
	public void setUserGoodsScope(Short userGoodsScope) {
		this.userGoodsScope = userGoodsScope;
	}
	public Short getGenerateGoodsScope() {
		return generateGoodsScope;
	}
	public void setGenerateGoodsScope(Short generateGoodsScope) {
		this.generateGoodsScope = generateGoodsScope;
	}
	public Long getLastVer() {
		return lastVer;
	}
	public void setLastVer(Long lastVer) {
		this.lastVer = lastVer;
	}
	
}
