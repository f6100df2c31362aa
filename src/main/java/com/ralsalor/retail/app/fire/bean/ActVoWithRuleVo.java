/*
 * Holds one marketing activity (its id, name and two Short flags) together with the list of sale
 * rules registered under it; each rule is a nested SaleRuleVo with an id and a name. The two
 * constructors differ only in couponActive, which the shorter one leaves null. The rule list is
 * stored as passed, so the list returned by getChildList is the same object the caller supplied,
 * and edits to it show up here.
 */
package com.ralsalor.retail.app.fire.bean;

import java.util.List;

/**
 * 营销登记总的vo
 * 
 *
 */
public class ActVoWithRuleVo {
	String saleActId;
	Short couponActive;
	String saleActName;// 营销活动的名字，如营销活动
	Short isCanDeal;
	/**
	 * Leaves couponActive null; use the five-argument form or setCouponActive when coupon state
	 * matters.
	 */
	public ActVoWithRuleVo(Short isCanDeal, String saleActId, String saleActName, List<SaleRuleVo> childList) {
		this.saleActId = saleActId;
		this.saleActName = saleActName;
		this.childList = childList;
		this.isCanDeal = isCanDeal;
	}

	public ActVoWithRuleVo(Short couponActive, Short isCanDeal, String saleActId, String saleActName, List<SaleRuleVo> childList) {
		this.couponActive = couponActive;
		this.saleActId = saleActId;
		this.saleActName = saleActName;
		this.childList = childList;
		this.isCanDeal = isCanDeal;
	}

	public Short getCouponActive() {
		return couponActive;
	}

	public void setCouponActive(Short couponActive) {
		this.couponActive = couponActive;
	}

	public Short getIsCanDeal() {
		return isCanDeal;
	}

	public void setIsCanDeal(Short isCanDeal) {
		this.isCanDeal = isCanDeal;
	}

	public String getSaleActId() {
		return saleActId;
	}

	public void setSaleActId(String saleActId) {
		this.saleActId = saleActId;
	}

	public String getSaleActName() {
		return saleActName;
	}
	public void setSaleActName(String saleActName) {
		this.saleActName = saleActName;
	}
	public List<SaleRuleVo> getChildList() {
		return childList;
	}
	public void setChildList(List<SaleRuleVo> childList) {
		this.childList = childList;
	}

	List<SaleRuleVo> childList;


    /**
     * Static, so rules can be built without an activity instance.
     */
    public static class SaleRuleVo {
		String saleRuleId;
		String saleRuleName;

		public SaleRuleVo(String saleRuleId, String saleRuleName) {
			this.saleRuleId = saleRuleId;
			this.saleRuleName = saleRuleName;
		}

		public String getSaleRuleId() {
			return saleRuleId;
		}

		public void setSaleRuleId(String saleRuleId) {
			this.saleRuleId = saleRuleId;
		}

		public String getSaleRuleName() {
			return saleRuleName;
		}

		public void setSaleRuleName(String saleRuleName) {
			this.saleRuleName = saleRuleName;
		}

	}


}
