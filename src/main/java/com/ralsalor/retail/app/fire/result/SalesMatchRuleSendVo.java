/*
 * Holds one full-send rule of a sales activity: ids and name, an amount condition and goods
 * number, an addition amount, a give number and maximum give number, group type, goods scope,
 * version and containStyleNum. The single constructor sets all twelve fields. The accessors only
 * store and return them.
 */
package com.ralsalor.retail.app.fire.result;

import java.math.BigDecimal;

public class SalesMatchRuleSendVo {

    String fullSendId;

    String salesId;

    String name;

    BigDecimal amountCondition;

    Integer goodsNumber;

    /**
     * Integer here, unlike the Short used for groupType in SalesMatchRuleMinusVo.
     */
    Integer groupType;

    BigDecimal additionAmount;

    Short goodsScope;

    Integer giveNumber;

    /**
     * No check relates maxGiveNumber to giveNumber. Both are boxed and may be null, so callers
     * must check before unboxing.
     */
    Integer maxGiveNumber;

    Long lastVer;

    public Short getContainStyleNum() {
        return containStyleNum;
    }

    public void setContainStyleNum(Short containStyleNum) {
        this.containStyleNum = containStyleNum;
    }

    Short containStyleNum;

    /**
     * Adjacent Integer parameters (goodsNumber and groupType, then giveNumber and maxGiveNumber)
     * can be swapped without a compile error. amountCondition and additionAmount are both
     * BigDecimal. As the only constructor, it must receive all twelve values in this order.
     */
    public SalesMatchRuleSendVo(String fullSendId, String salesId, String name, BigDecimal amountCondition, Integer goodsNumber, Integer groupType, BigDecimal additionAmount, Short goodsScope, Integer giveNumber, Integer maxGiveNumber, Long lastVer,Short containStyleNum) {
        this.fullSendId = fullSendId;
        this.salesId = salesId;
        this.name = name;
        this.amountCondition = amountCondition;
        this.goodsNumber = goodsNumber;
        this.groupType = groupType;
        this.additionAmount = additionAmount;
        this.goodsScope = goodsScope;
        this.giveNumber = giveNumber;
        this.maxGiveNumber = maxGiveNumber;
        this.lastVer = lastVer;
        this.containStyleNum = containStyleNum;
    }

    public String getFullSendId() {
        return fullSendId;
    }

    public void setFullSendId(String fullSendId) {
        this.fullSendId = fullSendId;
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

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public BigDecimal getAdditionAmount() {
        return additionAmount;
    }

    public void setAdditionAmount(BigDecimal additionAmount) {
        this.additionAmount = additionAmount;
    }

    public Short getGoodsScope() {
        return goodsScope;
    }

    public void setGoodsScope(Short goodsScope) {
        this.goodsScope = goodsScope;
    }

    public Integer getGiveNumber() {
        return giveNumber;
    }

    public void setGiveNumber(Integer giveNumber) {
        this.giveNumber = giveNumber;
    }

    public Integer getMaxGiveNumber() {
        return maxGiveNumber;
    }

    public void setMaxGiveNumber(Integer maxGiveNumber) {
        this.maxGiveNumber = maxGiveNumber;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
