/*
 * Carries one goods line of a stock-in bill as a serializable bean: identity fields (style,
 * barcode, name), quantities and prices, earlier quantity and price values beside the current
 * ones, stock on hand, a position, a type and change markers. Monetary values are split between
 * BigDecimal and String fields. Nothing in the class computes totals from prices and counts, so
 * any total held here is whatever the caller set. All fields start null and are read back exactly
 * as stored.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockInDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String styleCode;
    private BigDecimal goodsSum;
    private BigDecimal goodsTotalPrice;
    /**
     * Unlike goodsTotalPrice, the purchase and hang-tag totals are Strings, so they must be parsed
     * before being added to or compared with the BigDecimal amounts.
     */
    private String goodsPurchaseTotalPrice;
    private String goodsHangTagTotalPrice;
    private String goodsName;
    private String styleId;
    private String goodsBarcode;
    private BigDecimal goodsPrice;
    private BigDecimal goodsRetailTotalPrice;
    private BigDecimal retailPrice;
    /**
     * Nullable Integer with no default; code that sorts by it must allow for null.
     */
    private Integer position;
    /**
     * Stored independently of goodsSum, so setting one never updates the other.
     */
    private BigDecimal oldGoodSum;
    private BigDecimal oldGoodsPrice;
    /**
     * A Short type code; no allowed values are enforced here.
     */
    private Short type;
    /**
     * BigDecimal, so fractional stock quantities can be represented; it is not adjusted when
     * goodsSum changes.
     */
    private BigDecimal nowStore;
    private Boolean ischange;
    private String operateType;

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public BigDecimal getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(BigDecimal goodsSum) {
        this.goodsSum = goodsSum;
    }

    public BigDecimal getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(BigDecimal goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsPurchaseTotalPrice() {
        return goodsPurchaseTotalPrice;
    }

    public void setGoodsPurchaseTotalPrice(String goodsPurchaseTotalPrice) {
        this.goodsPurchaseTotalPrice = goodsPurchaseTotalPrice;
    }

    public String getGoodsHangTagTotalPrice() {
        return goodsHangTagTotalPrice;
    }

    public void setGoodsHangTagTotalPrice(String goodsHangTagTotalPrice) {
        this.goodsHangTagTotalPrice = goodsHangTagTotalPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getGoodsRetailTotalPrice() {
        return goodsRetailTotalPrice;
    }

    public void setGoodsRetailTotalPrice(BigDecimal goodsRetailTotalPrice) {
        this.goodsRetailTotalPrice = goodsRetailTotalPrice;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public BigDecimal getOldGoodSum() {
        return oldGoodSum;
    }

    public void setOldGoodSum(BigDecimal oldGoodSum) {
        this.oldGoodSum = oldGoodSum;
    }

    public BigDecimal getOldGoodsPrice() {
        return oldGoodsPrice;
    }

    public void setOldGoodsPrice(BigDecimal oldGoodsPrice) {
        this.oldGoodsPrice = oldGoodsPrice;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    /**
     * Returns the boxed change flag, which is null if setIschange was never called; callers that
     * unbox it to boolean get a NullPointerException in that case.
     */
    public Boolean ischange() {
        return ischange;
    }

    public void setIschange(Boolean ischange) {
        this.ischange = ischange;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
