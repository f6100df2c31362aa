/*
 * Holds two string ids, returnGoodsId and stockInId, each read and written through a plain
 * accessor pair.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class PurchaseSaveReturnBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids start null and stay null unless their setter is called.
     */
    private String returnGoodsId;
    private String stockInId;

    public String getReturnGoodsId() {
        return returnGoodsId;
    }

    public void setReturnGoodsId(String returnGoodsId) {
        this.returnGoodsId = returnGoodsId;
    }

    public String getStockInId() {
        return stockInId;
    }

    public void setStockInId(String stockInId) {
        this.stockInId = stockInId;
    }
}
