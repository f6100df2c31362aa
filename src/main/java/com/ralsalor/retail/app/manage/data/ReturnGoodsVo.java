/*
 * Carries a summary of a return-goods bill as a serializable bean with an identifier, a number, a
 * supply name, a Long send end time and a status label. Fields are plain boxed values that stay
 * null until their setters run, and nothing is validated or derived.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ReturnGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean supplyCheck;
    private String returnGoodsId;
    private String returnGoodsNo;
    private String supplyName;
    /**
     * Stored as a Long with no unit fixed by this class; null means it was never set.
     */
    private Long sendEndTime;
    private String billStatusName;

    /**
     * Returns the boxed flag itself, so an unset value comes back as null and unboxing it into a
     * boolean throws NullPointerException.
     */
    public Boolean isSupplyCheck() {
        return supplyCheck;
    }

    public void setSupplyCheck(Boolean supplyCheck) {
        this.supplyCheck = supplyCheck;
    }

    public String getReturnGoodsId() {
        return returnGoodsId;
    }

    public void setReturnGoodsId(String returnGoodsId) {
        this.returnGoodsId = returnGoodsId;
    }

    public String getReturnGoodsNo() {
        return returnGoodsNo;
    }

    public void setReturnGoodsNo(String returnGoodsNo) {
        this.returnGoodsNo = returnGoodsNo;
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
