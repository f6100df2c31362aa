/*
 * Holds a goods name, a barcode and a current stock quantity as a serializable bean; values are
 * stored as given and start null.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockStoreAlertVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsName;
    /**
     * BigDecimal allows fractional quantities; null means no quantity was set.
     */
    private BigDecimal nowStore;
    private String barCode;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
