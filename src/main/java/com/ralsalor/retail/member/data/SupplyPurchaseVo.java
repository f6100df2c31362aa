/*
 * Carries one supplier purchase record as a serializable bean. It holds supplier name and id,
 * invoice code, time and flag, stock-in and return quantities and amounts, and a send end time,
 * plus goods name, bar code, style code, price and transaction count. It has no logic beyond
 * getters that return fields and setters that overwrite them, so every value is null until set and
 * no total or net figure is derived here.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplyPurchaseVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String supplierName;
    private String invoiceCode;
    /**
     * invoiceTime and sendEndTime are both Long values, stored without conversion or range checks.
     */
    private Long invoiceTime;
    /**
     * invoiceFlag is a boxed Integer with no default, so unboxing it while unset throws
     * NullPointerException.
     */
    private Integer invoiceFlag;
    /**
     * Quantities are BigDecimal here, while transactionNum below is a whole Integer. The class
     * does not relate stockNum, returnNum or their amounts to each other, so any net value must be
     * computed by the caller.
     */
    private BigDecimal stockNum;
    private BigDecimal returnNum;
    private BigDecimal stockAmount;
    private BigDecimal returnAmount;
    private Long sendEndTime;
    private String goodsName;
    private String barCode;
    private String styleCode;
    /**
     * goodsPrice is stored as given; nothing here multiplies it by a quantity or checks it against
     * stockAmount.
     */
    private BigDecimal goodsPrice;
    private Integer transactionNum;
    private String supplierId;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public Long getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(Long invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public BigDecimal getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(BigDecimal stockAmount) {
        this.stockAmount = stockAmount;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public Long getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(Long sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Integer getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(Integer transactionNum) {
        this.transactionNum = transactionNum;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
