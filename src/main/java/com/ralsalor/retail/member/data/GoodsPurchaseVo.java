/*
 * Serializable holder for one goods row in a purchase summary. It pairs the name, style and bar
 * codes and an invoice flag with stock and return quantities and amounts. All figures are set by
 * callers, and nothing here sums them or derives one from another.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsPurchaseVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String styleCode;
    private String barCode;
    /**
     * This class never interprets the flag, so its accepted values are whatever the code that sets
     * it uses.
     */
    private String invoiceFlag;
    /**
     * Quantities are BigDecimal like the amounts, so fractional counts are held exactly, and each
     * of these four figures is null until set.
     */
    private BigDecimal stockNum;
    private BigDecimal stockAmount;
    private BigDecimal returnNum;
    private BigDecimal returnAmount;
    /**
     * styleId and styleCode are independent fields, as are goodsId and barCode, and none is looked
     * up from another.
     */
    private String styleId;
    private String goodsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(String invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(BigDecimal stockAmount) {
        this.stockAmount = stockAmount;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
