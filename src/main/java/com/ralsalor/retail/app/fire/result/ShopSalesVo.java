/*
 * Serializable value naming one shop by id, name and code, built either empty or through the
 * three-argument constructor.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class ShopSalesVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopId;
    private String shopName;
    private String shopCode;

    public ShopSalesVo() {
    }

    /**
     * All three parameters are Strings taken in the order id, name, code, matching the field
     * order. Swapping arguments compiles without error, so callers must keep that order.
     */
    public ShopSalesVo(String shopId, String shopName, String shopCode) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopCode = shopCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
