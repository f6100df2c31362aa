/*
 * Describes a recharge promotion with the same name, Long time window, BigDecimal threshold and
 * money, Integer point and Integer version fields as RechargeRuleVo, plus its own saleRechargeId.
 * No method converts between the two types, so fields are copied one by one. All values stay null
 * until set.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleRechargeVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The window is two independent Long values; nothing here checks their order or that both are
     * set.
     */
    private Long startTime;
    private Long endTime;
    private String name;
    /**
     * BigDecimal threshold and money; use compareTo for comparisons, since equals also weighs
     * scale.
     */
    private BigDecimal rechargeThreshold;
    private BigDecimal money;
    private Integer point;
    /**
     * The only field RechargeRuleVo lacks; it holds the promotion's id as a String.
     */
    private String saleRechargeId;
    private Integer lastVer;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSaleRechargeId() {
        return saleRechargeId;
    }

    public void setSaleRechargeId(String saleRechargeId) {
        this.saleRechargeId = saleRechargeId;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
}
