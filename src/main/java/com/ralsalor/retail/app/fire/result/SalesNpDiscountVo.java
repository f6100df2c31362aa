/*
 * Describes one discount rule of a sales activity: ids and name, an exceed rate, group type, goods
 * scope, containStyleNum, a discount-cap flag, version, and a list of nested DiscountGoodsVo
 * entries, each with a rate, count and sort code. The constructor takes the entry list already
 * built. goodsCount is left out of the constructor and must be set separately.
 */
package com.ralsalor.retail.app.fire.result;

import java.math.BigDecimal;
import java.util.List;

public class SalesNpDiscountVo {

    String npDiscountId;

    String salesId;

    String name;

    BigDecimal exceedRate;

    /**
     * Not set by the constructor, so it remains null until setGoodsCount runs.
     */
    Integer goodsCount;

    Integer groupType;

    Short goodsScope;

    Short containStyleNum;

    Long lastVer;

    public Short getIsDiscountCap() {
        return isDiscountCap;
    }

    public void setIsDiscountCap(Short isDiscountCap) {
        this.isDiscountCap = isDiscountCap;
    }

    /**
     * Passed as the last constructor argument; boxed, so it may be null.
     */
    Short isDiscountCap;

    /**
     * Stored by reference, so the caller's list and this object share the same instance.
     */
    List<DiscountGoodsVo> discountVoList;

    public Short getContainStyleNum() {
        return containStyleNum;
    }

    public void setContainStyleNum(Short containStyleNum) {
        this.containStyleNum = containStyleNum;
    }

    /**
     * Parameter order differs from field order: lastVer comes before containStyleNum and
     * isDiscountCap. Those two are both Short, so swapping them compiles silently. Since this is
     * the only constructor, there is no no-argument form for tools that need one.
     */
    public SalesNpDiscountVo(String npDiscountId, String salesId, String name, BigDecimal exceedRate, Integer groupType, Short goodsScope, List<DiscountGoodsVo> discountVoList, Long lastVer,Short containStyleNum,Short isDiscountCap) {
        this.npDiscountId = npDiscountId;
        this.salesId = salesId;
        this.name = name;
        this.exceedRate = exceedRate;
        this.groupType = groupType;
        this.goodsScope = goodsScope;
        this.discountVoList = discountVoList;
        this.containStyleNum = containStyleNum;
        this.lastVer = lastVer;
        this.isDiscountCap = isDiscountCap;
    }

    public String getNpDiscountId() {
        return npDiscountId;
    }

    public void setNpDiscountId(String npDiscountId) {
        this.npDiscountId = npDiscountId;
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

    public BigDecimal getExceedRate() {
        return exceedRate;
    }

    public void setExceedRate(BigDecimal exceedRate) {
        this.exceedRate = exceedRate;
    }

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Short getGoodsScope() {
        return goodsScope;
    }

    public void setGoodsScope(Short goodsScope) {
        this.goodsScope = goodsScope;
    }

    public List<DiscountGoodsVo> getDiscountVoList() {
        return discountVoList;
    }

    public void setDiscountVoList(List<DiscountGoodsVo> discountVoList) {
        this.discountVoList = discountVoList;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * Same fields and constructor as SalesBindDiscountVo.DiscountGoodsVo, yet a separate type;
     * moving entries between the two requires copying each field.
     */
    public static class DiscountGoodsVo {

        String discountId;

        String npiecesDiscountId;

        BigDecimal rate;

        Integer count;

        Integer sortCode;

        /**
         * Order is discountId, npiecesDiscountId, rate, count, sortCode; the two String ids and
         * the two Integer values can be swapped without a compile error.
         */
        public DiscountGoodsVo(String discountId, String npiecesDiscountId, BigDecimal rate, Integer count, Integer sortCode) {
            this.discountId = discountId;
            this.npiecesDiscountId = npiecesDiscountId;
            this.rate = rate;
            this.count = count;
            this.sortCode = sortCode;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getNpiecesDiscountId() {
            return npiecesDiscountId;
        }

        public void setNpiecesDiscountId(String npiecesDiscountId) {
            this.npiecesDiscountId = npiecesDiscountId;
        }

        public BigDecimal getRate() {
            return rate;
        }

        public void setRate(BigDecimal rate) {
            this.rate = rate;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getSortCode() {
            return sortCode;
        }

        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }

    }
}
