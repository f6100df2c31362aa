/*
 * Holds one coupon rule inside a marketing activity: its name, per-signup cap, worth, creation and
 * usage fees with their quantities, group type, goods scopes, date range, version and a remark.
 * One seventeen-argument constructor fills every field except isDoingAct, which starts null and is
 * set only through setIsDoingAct. Accessors read and write fields directly with no checks.
 */
package com.ralsalor.retail.app.fire.bean;

import java.math.BigDecimal;

/**
 * 优惠券vo
 * 
 *
 */
public class SalesCouponVo {
	/**
	 * Only this field and remark are private; the others are package-private and reachable from
	 * this package without accessors.
	 */
	private Short isDoingAct;// 是否正在做活动
	String couponRuleId; // 优惠券规则id

	String name;// 优惠券名称

	Integer number;// 单报名最多报名数量

	String salesId; // 营销活动id

	BigDecimal worth; // 价值

	/**
	 * Each fee is paired with a count, couponCreateFee with couponCreateNumber and couponUseFee
	 * with couponUseNumber; this class never multiplies or divides them.
	 */
	BigDecimal couponCreateFee;// 创建优惠券费用

	Integer couponCreateNumber;// 创建优惠券费用领取数量

	BigDecimal couponUseFee; // 使用优惠券费用

	Integer couponUseNumber;// 优惠券使用费用对应的数量

	Short groupType; // 1：优惠券，2：优惠券组合

	/**
	 * userGoodsScope and generateGoodsScope are separate Short codes whose values are not checked
	 * here.
	 */
	Short userGoodsScope;
	Short generateGoodsScope;
	Long lastVer; // 上次修改版本


    /**
     * The date accessors come before their fields; startDate and endDate are Integer values that
     * this class neither converts nor orders.
     */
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

    // 创建营销业务活动的时候用到
    Integer containStyleNum;
    
    Integer startDate;
    
    Integer endDate;
    
    private String remark;

    /**
     * Parameter order differs from field order: remark comes first and generateGoodsScope precedes
     * userGoodsScope, so a call that follows field order swaps the two Short scopes without a
     * compile error.
     */
    public SalesCouponVo(String remark, Short generateGoodsScope, Short userGoodsScope, String couponRuleId, String name, Integer number, String salesId,
			BigDecimal worth, BigDecimal couponCreateFee, Integer couponCreateNumber, BigDecimal couponUseFee, Integer couponUseNumber, Short groupType,
			Long lastVer, Integer containStyleNum,Integer startDate,Integer endDate) {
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
		// The last three arguments, containStyleNum, startDate and endDate, are all Integer, so
		// the compiler does not catch them in the wrong order.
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
     * Returns null for any object whose setIsDoingAct was never called, since the constructor does
     * not take this flag.
     */
    public Short getIsDoingAct() {
		return isDoingAct;
	}

	public void setIsDoingAct(Short isDoingAct) {
		this.isDoingAct = isDoingAct;
	}

	public Integer getContainStyleNum() {
		return containStyleNum;
	}
	public void setContainStyleNum(Integer containStyleNum) {
		this.containStyleNum = containStyleNum;
	}
	public String getCouponRuleId() {
		return couponRuleId;
	}
	public void setCouponRuleId(String couponRuleId) {
		this.couponRuleId = couponRuleId;
	}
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
