/*
 * Holds one sale activity's id and name, two Short flags and the list of its sale rules, where
 * each rule is a static nested id-and-name pair. Both constructors store the list reference as
 * given, so later changes made by the caller to that list show through getChildList.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * Fields are package-private, so other classes in this package can read and write them directly,
 * bypassing the accessors below.
 */
public class ActVoWithRuleVo extends BaseRemoteBo {
    String saleActId;
    String saleActName;
    /**
     * couponActive and isCanDeal are boxed Shorts and can be null; nothing here checks their
     * values.
     */
    Short couponActive;
    Short isCanDeal;
    List<SaleRuleVo> childList;

    /**
     * Leaves couponActive null; use the five-argument constructor or setCouponActive when that
     * flag is needed.
     */
    public ActVoWithRuleVo(Short isCanDeal, String saleActId, String saleActName, List<SaleRuleVo> childList) {
        this.saleActId = saleActId;
        this.saleActName = saleActName;
        this.childList = childList;
        this.isCanDeal = isCanDeal;
    }
    /**
     * The two constructors differ only by the leading Short, so the argument count decides which
     * one runs and whether couponActive is set.
     */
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

    /**
     * Being static, a rule can be built with new ActVoWithRuleVo.SaleRuleVo(id, name) without an
     * enclosing activity instance.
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
