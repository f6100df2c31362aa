/*
 * Carries the header of one goods supply record: its numeric id, its number string, money amounts
 * and a creation time. It is a plain getter/setter bean with no logic, so every field may be null
 * until set.
 */
package com.ralsalor.retail.member.data;

import java.math.BigDecimal;

public class
SupplyGoodsVo {
    private Integer supplyGoodsId;
    private String supplyGoodsNo;
    /**
     * Money values use BigDecimal, so callers compare them with compareTo rather than equals when
     * scale may differ, such as 1.0 and 1.00.
     */
    private BigDecimal totalPrice;
    private BigDecimal sum;
    private BigDecimal freight;
    /**
     * Stored as a Long and passed through unchanged; no unit or conversion is applied here.
     */
    private Long createTime;

    public Integer getSupplyGoodsId() {
        return supplyGoodsId;
    }

    public void setSupplyGoodsId(Integer supplyGoodsId) {
        this.supplyGoodsId = supplyGoodsId;
    }

    public String getSupplyGoodsNo() {
        return supplyGoodsNo;
    }

    public void setSupplyGoodsNo(String supplyGoodsNo) {
        this.supplyGoodsNo = supplyGoodsNo;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
