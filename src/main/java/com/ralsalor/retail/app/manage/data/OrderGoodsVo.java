/*
 * Holds thirteen private fields, each read and written only through its own getter and setter,
 * with no checks, copying or logic between them. Every field except billStatus is a reference type
 * and reads null until it is set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class OrderGoodsVo implements Serializable {

    /**
     * Fixed at 1 so Java serialization keeps accepting stored or sent instances after edits to the
     * class; changing it makes older serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Boolean, so it reads null until it is set, and unboxing it into a boolean at that
     * point throws NullPointerException.
     */
    private Boolean supplyCheck;
    private String orderGoodsId;
    private String orderGoodsNo;
    private String supplyName;
    private Long sendEndTime;
    private String billStatusName;
    /**
     * A primitive int, so an unset status reads 0 rather than null and cannot be told apart from a
     * status that was really set to 0.
     */
    private int billStatus;
    private String inWareHouseId;
    private String outWareHouseId;
    /**
     * A Long here, while OrderInfoVo keeps its lastVer as a String.
     */
    private Long lastVer;
    private String supplyId;
    private String isThird;
    private String recordType;

    public Boolean isSupplyCheck() {
        return supplyCheck;
    }

    public void setSupplyCheck(Boolean supplyCheck) {
        this.supplyCheck = supplyCheck;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getOrderGoodsNo() {
        return orderGoodsNo;
    }

    public void setOrderGoodsNo(String orderGoodsNo) {
        this.orderGoodsNo = orderGoodsNo;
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

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public String getInWareHouseId() {
        return inWareHouseId;
    }

    public void setInWareHouseId(String inWareHouseId) {
        this.inWareHouseId = inWareHouseId;
    }

    public String getOutWareHouseId() {
        return outWareHouseId;
    }

    public void setOutWareHouseId(String outWareHouseId) {
        this.outWareHouseId = outWareHouseId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getIsThird() {
        return isThird;
    }

    public void setIsThird(String isThird) {
        this.isThird = isThird;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}
