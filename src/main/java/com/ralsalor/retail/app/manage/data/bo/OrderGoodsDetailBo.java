/*
 * Extends BaseRemoteBo with an order-goods bill: its list of OrderGoodsDetailVo lines plus header
 * values such as the number, send end time, version, status, shop, supplier, memo and the outgoing
 * and incoming warehouse ids and names. The class only stores these values. It does not keep the
 * warehouse ids consistent with their names, or the lines with the header. Each field is null
 * until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class OrderGoodsDetailBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list reference, so later changes to that list are visible
     * here; the list may also be null.
     */
    private List<OrderGoodsDetailVo> orderGoodsDetailList;
    private Long sendEndTime;
    private String orderGoodsNo;
    private Long lastVer;
    /**
     * The field and its accessors use the lower-case spelling billstatus, unlike billStatus in
     * StockAdjustVo, so code copying between the two must map the names explicitly.
     */
    private Short billstatus;
    private String shopName;
    /**
     * Warehouse ids and names are separate fields, so changing an id does not update its name and
     * callers must set both.
     */
    private String outWareHouseId;
    private String outWareHouseName;
    private String inWareHouseId;
    private String inWareHouseName;
    private String supplyId;
    private String shopId;
    private String supplyName;
    private String memo;

    public List<OrderGoodsDetailVo> getOrderGoodsDetailList() {
        return orderGoodsDetailList;
    }

    public void setOrderGoodsDetailList(List<OrderGoodsDetailVo> orderGoodsDetailList) {
        this.orderGoodsDetailList = orderGoodsDetailList;
    }

    public Long getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(Long sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getOrderGoodsNo() {
        return orderGoodsNo;
    }

    public void setOrderGoodsNo(String orderGoodsNo) {
        this.orderGoodsNo = orderGoodsNo;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public Short getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(Short billstatus) {
        this.billstatus = billstatus;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOutWareHouseId() {
        return outWareHouseId;
    }

    public void setOutWareHouseId(String outWareHouseId) {
        this.outWareHouseId = outWareHouseId;
    }

    public String getOutWareHouseName() {
        return outWareHouseName;
    }

    public void setOutWareHouseName(String outWareHouseName) {
        this.outWareHouseName = outWareHouseName;
    }

    public String getInWareHouseId() {
        return inWareHouseId;
    }

    public void setInWareHouseId(String inWareHouseId) {
        this.inWareHouseId = inWareHouseId;
    }

    public String getInWareHouseName() {
        return inWareHouseName;
    }

    public void setInWareHouseName(String inWareHouseName) {
        this.inWareHouseName = inWareHouseName;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
