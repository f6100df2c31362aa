/*
 * Serializable value holding a name, an id, a salesId, a String lastVer, two Byte codes
 * (saleSchema and goodsScope) and a BigDecimal discountPriceRate.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalePriceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * saleSchema and goodsScope are Byte wrappers whose meanings are not defined here, and unset
     * values are null.
     */
    private Byte saleSchema;
    /**
     * Stored as given with no range check or rounding, so the returned value keeps the caller's
     * scale.
     */
    private BigDecimal discountPriceRate;
    private String salesId;
    private Byte goodsScope;
    private String id;
    /**
     * lastVer is a String here, unlike the Long lastVer in GoodsBrandVo and RetailSellReturnVo, so
     * moving values between them needs a conversion.
     */
    private String lastVer;
    private String name;

    public Byte getSaleSchema() {
        return saleSchema;
    }

    public void setSaleSchema(Byte saleSchema) {
        this.saleSchema = saleSchema;
    }

    public BigDecimal getDiscountPriceRate() {
        return discountPriceRate;
    }

    public void setDiscountPriceRate(BigDecimal discountPriceRate) {
        this.discountPriceRate = discountPriceRate;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public Byte getGoodsScope() {
        return goodsScope;
    }

    public void setGoodsScope(Byte goodsScope) {
        this.goodsScope = goodsScope;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastVer() {
        return lastVer;
    }

    public void setLastVer(String lastVer) {
        this.lastVer = lastVer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
