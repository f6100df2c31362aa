/*
 * Describes one goods line in serializable fields. Text fields carry the name, inner code, bar
 * code and SKU. BigDecimal fields carry the ratio, price, discount and number, and a boxed Integer
 * carries the discount type. Each accessor reads or replaces its own field with no check, copy or
 * default, so every field stays null until it is set.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class CardOrderGoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private BigDecimal ratio;
    private String name;
    private String innerCode;
    private String barCode;
    private BigDecimal price;
    private BigDecimal discount;
    /**
     * The number is a BigDecimal, so fractional values are kept exactly as well as whole ones.
     */
    private BigDecimal number;
    private String goodsSku;
    /**
     * The discount type is a boxed Integer, so null means unset, and this class defines or checks
     * no allowed values.
     */
    private Integer discountType;

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal number) {
        this.number = number;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }
}
