package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class StockInVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean supplyCheck;
    private String stockInId;

    public Boolean isSupplyCheck() {
        return supplyCheck;
    }

    public void setSupplyCheck(Boolean supplyCheck) {
        this.supplyCheck = supplyCheck;
    }

    public String getStockInId() {
        return stockInId;
    }

    public void setStockInId(String stockInId) {
        this.stockInId = stockInId;
    }
}
