/*
 * Serializable holder for one goods line of an order report: name, inner code, SKU text, goods
 * code, bought quantity, list and sales prices, a discount type and a ratio. It stores values
 * only, and no line total or discount is worked out here from price, salesPrice, ratio and buyNum.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderReportDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private BigDecimal ratio;
    private String goodsName;
    /**
     * This Short code's meaning is fixed by whoever sets it, and it is null until set.
     */
    private Short discountType;
    private String goodsInnerCode;
    private String goodsSku;
    private String goodsCode;
    /**
     * This is an Integer, so unboxing an unset quantity throws NullPointerException.
     */
    private Integer buyNum;
    /**
     * price and salesPrice are separate BigDecimal fields, and neither is derived from the other.
     */
    private BigDecimal salesPrice;
    private BigDecimal price;

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Short getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Short discountType) {
        this.discountType = discountType;
    }

    public String getGoodsInnerCode() {
        return goodsInnerCode;
    }

    public void setGoodsInnerCode(String goodsInnerCode) {
        this.goodsInnerCode = goodsInnerCode;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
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
}
