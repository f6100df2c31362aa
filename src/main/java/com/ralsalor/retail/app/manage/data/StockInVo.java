/*
 * Summarises a stock-in bill as a serializable bean with an id, a number, a supply name, a Long
 * send end time, a status label and a supply-check flag. It has the same field layout as
 * ReturnGoodsVo under stock-in names. Values are stored unchanged and start null.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class StockInVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean supplyCheck;
    private String stockInId;
    private String stockInNo;
    private String supplyName;
    private Long sendEndTime;
    private String billStatusName;

    /**
     * Returns the boxed flag, so an unset flag reads as null rather than false.
     */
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

    public String getStockInNo() {
        return stockInNo;
    }

    public void setStockInNo(String stockInNo) {
        this.stockInNo = stockInNo;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public Long getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(Long sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }
}
