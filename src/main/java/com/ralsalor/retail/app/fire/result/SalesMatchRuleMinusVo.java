/*
 * Holds one minus rule of a sales activity: ids and name, an amount condition and goods number, a
 * deduction and maximum deduction, group type, goods scope, version and containStyleNum. The
 * single constructor sets all eleven fields. The accessors only store and return values, with no
 * checks.
 */
package com.ralsalor.retail.app.fire.result;

import java.math.BigDecimal;

public class SalesMatchRuleMinusVo {

    String minusRuleId;

    String salesId;

    String name;

    BigDecimal amountCondition;

    Integer goodsNumber;

    /**
     * Short here, whereas SalesMatchRuleSendVo, SalesBindDiscountVo and SalesNpDiscountVo hold
     * groupType as Integer.
     */
    Short groupType;

    Short goodsScope;

    BigDecimal deduction;

    /**
     * Nothing ties maxDeduction to deduction or rejects null; both are stored exactly as passed.
     */
    BigDecimal maxDeduction;

    Long lastVer;

    public Short getContainStyleNum() {
        return containStyleNum;
    }

    public void setContainStyleNum(Short containStyleNum) {
        this.containStyleNum = containStyleNum;
    }

    Short containStyleNum;

    /**
     * Three BigDecimal parameters (amountCondition, deduction, maxDeduction) and two adjacent
     * Short ones (groupType, goodsScope) share types, so swapping any of them compiles silently.
     * This is the only constructor, so there is no no-argument form.
     */
    public SalesMatchRuleMinusVo(String minusRuleId, String salesId, String name, BigDecimal amountCondition, Integer goodsNumber, Short groupType, Short goodsScope, BigDecimal deduction, BigDecimal maxDeduction,Long lastVer,Short containStyleNum) {
        this.minusRuleId = minusRuleId;
        this.salesId = salesId;
        this.name = name;
        this.amountCondition = amountCondition;
        this.goodsNumber = goodsNumber;
        this.groupType = groupType;
        this.goodsScope = goodsScope;
        this.deduction = deduction;
        this.maxDeduction = maxDeduction;
        this.lastVer = lastVer;
        this.containStyleNum = containStyleNum;
    }

    public String getMinusRuleId() {
        return minusRuleId;
    }

    public void setMinusRuleId(String minusRuleId) {
        this.minusRuleId = minusRuleId;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(BigDecimal amountCondition) {
        this.amountCondition = amountCondition;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public Short getGroupType() {
        return groupType;
    }

    public void setGroupType(Short groupType) {
        this.groupType = groupType;
    }

    public Short getGoodsScope() {
        return goodsScope;
    }

    public void setGoodsScope(Short goodsScope) {
        this.goodsScope = goodsScope;
    }

    public BigDecimal getDeduction() {
        return deduction;
    }

    public void setDeduction(BigDecimal deduction) {
        this.deduction = deduction;
    }

    public BigDecimal getMaxDeduction() {
        return maxDeduction;
    }

    public void setMaxDeduction(BigDecimal maxDeduction) {
        this.maxDeduction = maxDeduction;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
