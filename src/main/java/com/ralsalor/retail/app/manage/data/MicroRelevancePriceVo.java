/*
 * Pairs a goods id with two discount rates held as BigDecimal, exposed through plain getters and
 * setters with no checks.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class MicroRelevancePriceVo implements Serializable {

    /**
     * Checked by Java serialization on read; changing it breaks reading instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 8244617572659023141L;

    private String goodsId;

    /**
     * Null when unset; no method relates it to the other rate.
     */
    private BigDecimal minSaleDiscountRate;

    private BigDecimal maxSupplyDiscountRate;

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
