/*
 * Wraps a single stock alert value object in a BaseRemoteBo subclass, with one getter/setter pair
 * and no other logic.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.StockInfoAlertVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class StockInfoAlertBo extends BaseRemoteBo {

    private static final long serialVersionUID = 6830898218908795355L;

    private StockInfoAlertVo stockInfoAlertVo;

    public StockInfoAlertVo getStockInfoAlertVo() {
        return stockInfoAlertVo;
    }

    public void setStockInfoAlertVo(StockInfoAlertVo stockInfoAlertVo) {
        this.stockInfoAlertVo = stockInfoAlertVo;
    }

}
