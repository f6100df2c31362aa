/*
 * One stock row per goods item in a shop: name, inner code, colour, size, bar code and id, then
 * counts as Integers and values as BigDecimals for the current and initial stock, plus storage and
 * refund counts. The class only stores what it is given, and no count or amount is derived from
 * another here.
 */
package com.ralsalor.retail.member.data.report;

import java.io.Serializable;
import java.math.BigDecimal;

public class WarehouseInventory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String innerCode;
    private String colorName;
    private String sizeName;
    private String barCode;
    /**
     * BigDecimal keeps decimal fractions exact, so 0.10 plus 0.20 is exactly 0.30, unlike the
     * Doubles in MoneyFlowVo.
     */
    private BigDecimal stockAmount;
    /**
     * Counts are boxed Integers that stay null until set. Adding them with + unboxes them and
     * throws NullPointerException on a null.
     */
    private Integer stockNum;
    private String goodsId;
    private String shopName;
    /**
     * initialNum and initialAmount pair with stockNum and stockAmount, while storageNum and
     * refundNum have no amount counterpart.
     */
    private Integer initialNum;
    private BigDecimal initialAmount;
    private Integer storageNum;
    private Integer refundNum;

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

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(BigDecimal stockAmount) {
        this.stockAmount = stockAmount;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getInitialNum() {
        return initialNum;
    }

    public void setInitialNum(Integer initialNum) {
        this.initialNum = initialNum;
    }

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(BigDecimal initialAmount) {
        this.initialAmount = initialAmount;
    }

    public Integer getStorageNum() {
        return storageNum;
    }

    public void setStorageNum(Integer storageNum) {
        this.storageNum = storageNum;
    }

    public Integer getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(Integer refundNum) {
        this.refundNum = refundNum;
    }
}
