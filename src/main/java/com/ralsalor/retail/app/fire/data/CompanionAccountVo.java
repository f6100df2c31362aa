/*
 * Mirrors one partner's balance account: temporary and formal balances and points, withdrawal
 * totals, turnover and count aggregates over the partner's members, and audit fields. No
 * constructor is declared, so every field starts null and is filled only through setters. Amounts
 * use BigDecimal, while counts and times use boxed Integer, so callers must null-check before
 * unboxing or arithmetic.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 合伙人余额相关数据
 */
public class CompanionAccountVo implements Serializable {

    // pk
    private Integer companionAccountId;

    // 店铺ID
    private String entityId;

    // 合伙人ID(必填)
    private Integer companionId;

    // 临时余额
    private BigDecimal balanceTemp;

    // 正式余额
    private BigDecimal balanceFormal;

    /**
     * 临时« 所有合伙人累计下单立即返现的积分
     */
    private Integer pointsTemp;

    /**
     * 正式« 正常订单完成后返现的积分
     */
    private Integer pointsFormal;

    // 合伙人累计所提现金额
    private BigDecimal totalWithdraw;

    /**
     * 合伙人申请中提现金额
     */
    private BigDecimal subApplyWithdraw;

    /**
     * 合伙人审核通过的提现金额
     */
    private BigDecimal subTotalWithdraw;

    // 合伙人下所有人员成交订单总额（不含本人）
    private BigDecimal totalTurnover;

    // 合伙人下所有人员总人数
    private Integer memberCount;

    // 合伙人下所有人员总订单数
    private Integer orderCount;

    // 合伙人下所有人员成交金额（含本人）
    private BigDecimal totalMemberTurnover;

    // 最后更新版本号
    private Integer lastVer;

    // 创建时间
    private Integer createTime;

    // 操作时间
    private Integer opTime;

    // 操作用户ID
    private String opUserId;

    // 数据有效性
    private Short isValid;

    /**
     * Every accessor below only reads or writes its field and computes nothing. The relation
     * between totalTurnover, which leaves the partner out, and totalMemberTurnover, which counts
     * the partner in, is kept only by whoever sets them.
     */
    public Integer getCompanionAccountId() {
        return companionAccountId;
    }

    public void setCompanionAccountId(Integer companionAccountId) {
        this.companionAccountId = companionAccountId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }

    /**
     * Compare balances with compareTo rather than equals, since BigDecimal equals treats 1.0 and
     * 1.00 as different.
     */
    public BigDecimal getBalanceTemp() {
        return balanceTemp;
    }

    public void setBalanceTemp(BigDecimal balanceTemp) {
        this.balanceTemp = balanceTemp;
    }

    public BigDecimal getBalanceFormal() {
        return balanceFormal;
    }

    public void setBalanceFormal(BigDecimal balanceFormal) {
        this.balanceFormal = balanceFormal;
    }

    /**
     * pointsTemp and pointsFormal are Integer counts, unlike the BigDecimal balances, so points
     * are whole numbers only.
     */
    public Integer getPointsTemp() {
        return pointsTemp;
    }

    public void setPointsTemp(Integer pointsTemp) {
        this.pointsTemp = pointsTemp;
    }

    public Integer getPointsFormal() {
        return pointsFormal;
    }

    public void setPointsFormal(Integer pointsFormal) {
        this.pointsFormal = pointsFormal;
    }

    public BigDecimal getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(BigDecimal totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public BigDecimal getSubApplyWithdraw() {
        return subApplyWithdraw;
    }

    public void setSubApplyWithdraw(BigDecimal subApplyWithdraw) {
        this.subApplyWithdraw = subApplyWithdraw;
    }

    public BigDecimal getSubTotalWithdraw() {
        return subTotalWithdraw;
    }

    public void setSubTotalWithdraw(BigDecimal subTotalWithdraw) {
        this.subTotalWithdraw = subTotalWithdraw;
    }

    public BigDecimal getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(BigDecimal totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public BigDecimal getTotalMemberTurnover() {
        return totalMemberTurnover;
    }

    public void setTotalMemberTurnover(BigDecimal totalMemberTurnover) {
        this.totalMemberTurnover = totalMemberTurnover;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * createTime and opTime are Integer, so stored time values must fit the signed 32-bit range,
     * at most 2147483647.
     */
    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getOpTime() {
        return opTime;
    }

    public void setOpTime(Integer opTime) {
        this.opTime = opTime;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    /**
     * isValid is a boxed Short, so an object whose setter never ran returns null here rather than
     * a default value.
     */
    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

}
