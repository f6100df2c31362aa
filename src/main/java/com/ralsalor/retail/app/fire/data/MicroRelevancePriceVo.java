/*
 * Bean that carries one style's name and codes together with a goods id and two BigDecimal
 * discount limits. It holds no logic, and every field starts null and is read and written only
 * through its getter and setter pairs.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 微商城信息
 * 
 */
public class MicroRelevancePriceVo implements Serializable {

    private String styleName;

    private String styleCode;

    private String innerCode;

    /**
     * Kept as a String like the code fields, so no numeric parsing happens here.
     */
    private String goodsId;

    /**
     * Boxed BigDecimal, so an unset rate is null rather than zero, and callers comparing it must
     * check for null first.
     */
    private BigDecimal minSaleDiscountRate; // 微商城售卖最低折扣

    private BigDecimal maxSupplyDiscountRate;// 供货价最高折扣

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public BigDecimal getMinSaleDiscountRate() {
        return minSaleDiscountRate;
    }

    public void setMinSaleDiscountRate(BigDecimal minSaleDiscountRate) {
        this.minSaleDiscountRate = minSaleDiscountRate;
    }

    public BigDecimal getMaxSupplyDiscountRate() {
        return maxSupplyDiscountRate;
    }

    public void setMaxSupplyDiscountRate(BigDecimal maxSupplyDiscountRate) {
        this.maxSupplyDiscountRate = maxSupplyDiscountRate;
    }

}
