package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String salesCouponName;
    private BigDecimal worth;
    private Integer number;
    private BigDecimal couponCreateFee;
    private BigDecimal couponUseFee;
    private String salesCouponId;
    private String salesMatchRuleMinusId;
    private BigDecimal sumPrice;
    private BigDecimal reduce;

    public String getSalesCouponName() {
        return salesCouponName;
    }

    public void setSalesCouponName(String salesCouponName) {
        this.salesCouponName = salesCouponName;
    }

    public BigDecimal getWorth() {
        return worth;
    }

    public void setWorth(BigDecimal worth) {
        this.worth = worth;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public BigDecimal getCouponCreateFee() {
        return couponCreateFee;
    }

    public void setCouponCreateFee(BigDecimal couponCreateFee) {
        this.couponCreateFee = couponCreateFee;
    }

    public BigDecimal getCouponUseFee() {
        return couponUseFee;
    }

    public void setCouponUseFee(BigDecimal couponUseFee) {
        this.couponUseFee = couponUseFee;
    }

    public String getSalesCouponId() {
        return salesCouponId;
    }

    public void setSalesCouponId(String salesCouponId) {
        this.salesCouponId = salesCouponId;
    }

    public String getSalesMatchRuleMinusId() {
        return salesMatchRuleMinusId;
    }

    public void setSalesMatchRuleMinusId(String salesMatchRuleMinusId) {
        this.salesMatchRuleMinusId = salesMatchRuleMinusId;
    }

    public BigDecimal getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(BigDecimal sumPrice) {
        this.sumPrice = sumPrice;
    }

    public BigDecimal getReduce() {
        return reduce;
    }

    public void setReduce(BigDecimal reduce) {
        this.reduce = reduce;
    }
}
