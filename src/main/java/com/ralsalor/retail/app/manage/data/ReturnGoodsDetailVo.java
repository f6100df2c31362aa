/*
 * Holds one line of returned-goods detail as a mutable serializable bean: a name, a style code, a
 * decimal count and a total price kept as text. Each setter stores its argument unchanged and each
 * getter returns it, with null until set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReturnGoodsDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsName;
    private BigDecimal goodsSum;
    private String styleCode;
    /**
     * The total price is a String while the count is a BigDecimal, so any arithmetic combining
     * them must parse this value first.
     */
    private String goodsTotalPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(BigDecimal goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }
}
