package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class StockStoreAlertVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsName;
    private String nowStore;
    private String barCode;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNowStore() {
        return nowStore;
    }

    public void setNowStore(String nowStore) {
        this.nowStore = nowStore;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
