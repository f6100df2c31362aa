/*
 * Describes a recharge rule as a name, a validity window given as two Long values, a BigDecimal
 * threshold, a BigDecimal money amount, an Integer point count and an Integer version. It is a
 * plain serializable bean with no logic, so every field may be null until set.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class RechargeRuleVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Nothing here checks that startTime is at most endTime or that either is set; callers that
     * test a time against the window must handle null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * A BigDecimal threshold; compare it with compareTo, since equals treats 100 and 100.00 as
     * different.
     */
    private BigDecimal rechargeThreshold;
    private BigDecimal money;
    private Integer point;
    /**
     * An Integer, so unboxing it while it is still null throws NullPointerException.
     */
    private Integer lastVer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getRechargeThreshold() {
        return rechargeThreshold;
    }

    public void setRechargeThreshold(BigDecimal rechargeThreshold) {
        this.rechargeThreshold = rechargeThreshold;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
}
