/*
 * Serializable value for one line item. It holds descriptive strings (original goods name, inner
 * code, color, size, bar code) and four BigDecimal amounts: accountNum, salesPrice, price and
 * finalRatioFee. It serves as the element type of RetailSellReturnVo's instanceList.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;
import java.math.BigDecimal;

public class RetailInstanceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalGoodsName;
    private String innerCode;
    private String colorVal;
    private String sizeVal;
    private String barCode;
    /**
     * The amounts are BigDecimal, so compare them with compareTo rather than equals. Equals also
     * compares scale, so it treats 1.0 and 1.00 as different.
     */
    private BigDecimal accountNum;
    private BigDecimal salesPrice;
    private BigDecimal price;
    /**
     * Each amount is stored independently. Nothing in this class derives one amount from another
     * or keeps them consistent.
     */
    private BigDecimal finalRatioFee;

    public String getOriginalGoodsName() {
        return originalGoodsName;
    }

    public void setOriginalGoodsName(String originalGoodsName) {
        this.originalGoodsName = originalGoodsName;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getColorVal() {
        return colorVal;
    }

    public void setColorVal(String colorVal) {
        this.colorVal = colorVal;
    }

    public String getSizeVal() {
        return sizeVal;
    }

    public void setSizeVal(String sizeVal) {
        this.sizeVal = sizeVal;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(BigDecimal accountNum) {
        this.accountNum = accountNum;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getFinalRatioFee() {
        return finalRatioFee;
    }

    public void setFinalRatioFee(BigDecimal finalRatioFee) {
        this.finalRatioFee = finalRatioFee;
    }
}
