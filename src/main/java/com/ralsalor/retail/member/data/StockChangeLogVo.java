/*
 * Carries one row of a stock change record as a plain serializable bean. It covers the goods
 * concerned (name, inner code, colour, size, bar code and id), the operation and its operator, the
 * quantity adjusted, the stock and cost figures around it, and bill and business references. Each
 * getter returns its field as stored and each setter overwrites it, with no checks, defaults or
 * derived values, so every field stays null until a caller sets it.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockChangeLogVo implements Serializable {
    /**
     * Fixed serialization version; change it only when a changed field layout must stop older
     * serialized copies from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String innerCode;
    private String goodsColor;
    private String goodsSize;
    private String barCode;
    /**
     * Current stock is a whole Integer while the adjusted amount and the balance below are
     * BigDecimal, so callers moving a value between them must convert it, and going to Integer
     * drops any fraction.
     */
    private Integer nowStore;
    private String goodsId;
    private String operationType;
    /**
     * The operation time is held as a String, whereas businessTime further down is a Long; the
     * class neither parses nor cross-checks the two.
     */
    private String opTime;
    private BigDecimal adjustNum;
    /**
     * opUser and staffId are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String opUser;
    private String staffId;
    private String changeType;
    /**
     * The three cost-price fields (laterCostPrice, difCostPrice, beforeCostPrice) are set
     * independently; nothing here computes difCostPrice from the other two, so whoever fills the
     * object must keep them consistent.
     */
    private BigDecimal laterCostPrice;
    private BigDecimal stockBalance;
    private BigDecimal difCostPrice;
    private BigDecimal beforeCostPrice;
    private String billsNo;
    private String businessCode;
    private Long businessTime;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getNowStore() {
        return nowStore;
    }

    public void setNowStore(Integer nowStore) {
        this.nowStore = nowStore;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public BigDecimal getAdjustNum() {
        return adjustNum;
    }

    public void setAdjustNum(BigDecimal adjustNum) {
        this.adjustNum = adjustNum;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public BigDecimal getLaterCostPrice() {
        return laterCostPrice;
    }

    public void setLaterCostPrice(BigDecimal laterCostPrice) {
        this.laterCostPrice = laterCostPrice;
    }

    public BigDecimal getStockBalance() {
        return stockBalance;
    }

    public void setStockBalance(BigDecimal stockBalance) {
        this.stockBalance = stockBalance;
    }

    public BigDecimal getDifCostPrice() {
        return difCostPrice;
    }

    public void setDifCostPrice(BigDecimal difCostPrice) {
        this.difCostPrice = difCostPrice;
    }

    public BigDecimal getBeforeCostPrice() {
        return beforeCostPrice;
    }

    public void setBeforeCostPrice(BigDecimal beforeCostPrice) {
        this.beforeCostPrice = beforeCostPrice;
    }

    public String getBillsNo() {
        return billsNo;
    }

    public void setBillsNo(String billsNo) {
        this.billsNo = billsNo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public Long getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(Long businessTime) {
        this.businessTime = businessTime;
    }
}
