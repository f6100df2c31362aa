/*
 * Describes one bind-discount rule of a sales activity: its ids, name, goods scope, group type and
 * version, plus a list of discount entries held in the nested DiscountGoodsVo, each with a rate,
 * count and sort code. The outer constructor takes the entry list already built, so callers create
 * the DiscountGoodsVo entries first and then pass the list in. Fields are package-private, so
 * same-package code can read or write them without the accessors.
 */
package com.ralsalor.retail.app.fire.result;

import java.math.BigDecimal;
import java.util.List;

public class SalesBindDiscountVo {

    String bindDiscountId;

    String salesId;

    String name;

    /**
     * Not a constructor parameter, so it stays null until setGoodsCount is called.
     */
    Integer goodsCount;

    /**
     * Stored as Integer here, while SalesMatchRuleMinusVo keeps a same-named groupType as Short;
     * code that copies between them must convert.
     */
    Integer groupType;

    Short goodsScope;

    Long lastVer;

    Short containStyleNum;

    public Short getContainStyleNum() {
        return containStyleNum;
    }

    public void setContainStyleNum(Short containStyleNum) {
        this.containStyleNum = containStyleNum;
    }

    /**
     * Kept by reference from the constructor or setter, so later changes to the caller's list
     * appear here too.
     */
    List<DiscountGoodsVo> discountVoList;

    /**
     * Parameter order differs from field order: the list comes before lastVer and containStyleNum,
     * and goodsCount is absent. Because this constructor is declared, the class has no no-argument
     * constructor, so tools that need one cannot instantiate it.
     */
    public SalesBindDiscountVo(String bindDiscountId, String salesId, String name, Integer groupType, Short goodsScope, List<DiscountGoodsVo> discountVoList,Long lastVer,Short containStyleNum) {
        this.bindDiscountId = bindDiscountId;
        this.salesId = salesId;
        this.name = name;
        this.groupType = groupType;
        this.goodsScope = goodsScope;
        this.lastVer = lastVer;
        this.discountVoList = discountVoList;
        this.containStyleNum = containStyleNum;
    }

    public String getBindDiscountId() {
        return bindDiscountId;
    }

    public void setBindDiscountId(String bindDiscountId) {
        this.bindDiscountId = bindDiscountId;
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

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public List<DiscountGoodsVo> getDiscountVoList() {
        return discountVoList;
    }

    public void setDiscountVoList(List<DiscountGoodsVo> discountVoList) {
        this.discountVoList = discountVoList;
    }

    /**
     * Static nested type, distinct from SalesNpDiscountVo.DiscountGoodsVo even though the fields
     * match. An instance of one cannot go into a list typed for the other, and converting means
     * copying each field.
     */
    public static class DiscountGoodsVo {

        String discountId;

        String npiecesDiscountId;

        BigDecimal rate;

        Integer count;

        Integer sortCode;

        /**
         * The two String ids are adjacent, and so are count and sortCode, so a swapped argument
         * compiles without error.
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
