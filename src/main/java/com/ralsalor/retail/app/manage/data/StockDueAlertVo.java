/*
 * Plain holder for one expiry alert row: goods name, bar code, current stock and an expiry value.
 * Unlike ShopAccountVo and StockAdjustDetailVo, it is not Serializable.
 */
package com.ralsalor.retail.app.manage.data;

import java.math.BigDecimal;

public class StockDueAlertVo {
    private String goodsName;

    private String barCode;

    private BigDecimal nowStore;

    /**
     * A primitive long, so an unset date reads as 0, not null.
     */
    private long expiredDate;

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

    public long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
