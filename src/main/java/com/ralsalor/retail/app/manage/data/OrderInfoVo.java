/*
 * Holds thirty-four fields, each with a plain getter and setter and no logic between them. Every
 * field is a reference type, so any field that was never set reads null. Two fields nest
 * OrderInfoExpansionVo objects. Their getters return those same objects, so changes made through a
 * returned object also show up in this order. No method here derives one field from another.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopId;
    private String code;
    /**
     * id and orderId are separate fields with nothing in this class linking them, so setting one
     * does not fill in the other.
     */
    private String id;
    private String customerName;
    private String customerMobile;
    /**
     * status, payMode, orderKind and isDivide are boxed Byte values. Each reads null when unset,
     * and unboxing it to a byte or int at that point throws NullPointerException. A Byte also
     * holds only -128 to 127.
     */
    private Byte status;
    /**
     * openTime and createTime are boxed Long values and read null until they are set.
     */
    private Long openTime;
    /**
     * Shares its type with orderDivideExpansion. Each setter writes only its own field, so setting
     * one leaves the other as it was.
     */
    private OrderInfoExpansionVo orderInfoExpansion;
    private String isPickUpShopName;
    /**
     * dealShopName and dealShopId are stored apart, as are shopName and shopId. Setting an id
     * never fills in the matching name.
     */
    private String dealShopName;
    private String outType;
    private String shopName;
    private String rejReason;
    private Byte payMode;
    /**
     * recieveAmount, outFee and sourceAmount are BigDecimal, which keeps decimal values exact.
     * Compare them with compareTo, because equals also checks scale: 1.0 and 1.00 are unequal
     * under equals but compareTo returns 0.
     */
    private BigDecimal recieveAmount;
    private BigDecimal outFee;
    private Byte orderKind;
    /**
     * A single String rather than separate start and end values, so any range it holds is neither
     * split nor checked here.
     */
    private String sendTimeRange;
    private String receiverName;
    private String mobile;
    private String address;
    private String memo;
    private BigDecimal sourceAmount;
    private Byte isDivide;
    private OrderInfoExpansionVo orderDivideExpansion;
    private String divideId;
    private String dealShopId;
    /**
     * A String here, whereas OrderGoodsVo stores lastVer as a Long, so copying between the two
     * needs a conversion.
     */
    private String lastVer;
    /**
     * A plain String, separate from the two OrderInfoExpansionVo fields, and nothing here keeps it
     * in step with them.
     */
    private String expansion;
    private String employeeId;
    private String divideCode;
    private Long createTime;
    private String orderId;
    /**
     * Stored as one String rather than a List, and nothing in this class parses it.
     */
    private String instanceVoJsonList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public OrderInfoExpansionVo getOrderInfoExpansion() {
        return orderInfoExpansion;
    }

    public void setOrderInfoExpansion(OrderInfoExpansionVo orderInfoExpansion) {
        this.orderInfoExpansion = orderInfoExpansion;
    }

    public String getIsPickUpShopName() {
        return isPickUpShopName;
    }

    public void setIsPickUpShopName(String isPickUpShopName) {
        this.isPickUpShopName = isPickUpShopName;
    }

    public String getDealShopName() {
        return dealShopName;
    }

    public void setDealShopName(String dealShopName) {
        this.dealShopName = dealShopName;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRejReason() {
        return rejReason;
    }

    public void setRejReason(String rejReason) {
        this.rejReason = rejReason;
    }

    public Byte getPayMode() {
        return payMode;
    }

    public void setPayMode(Byte payMode) {
        this.payMode = payMode;
    }

    public BigDecimal getRecieveAmount() {
        return recieveAmount;
    }

    public void setRecieveAmount(BigDecimal recieveAmount) {
        this.recieveAmount = recieveAmount;
    }

    public BigDecimal getOutFee() {
        return outFee;
    }

    public void setOutFee(BigDecimal outFee) {
        this.outFee = outFee;
    }

    public Byte getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(Byte orderKind) {
        this.orderKind = orderKind;
    }

    public String getSendTimeRange() {
        return sendTimeRange;
    }

    public void setSendTimeRange(String sendTimeRange) {
        this.sendTimeRange = sendTimeRange;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public BigDecimal getSourceAmount() {
        return sourceAmount;
    }

    public void setSourceAmount(BigDecimal sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public Byte getIsDivide() {
        return isDivide;
    }

    public void setIsDivide(Byte isDivide) {
        this.isDivide = isDivide;
    }

    public OrderInfoExpansionVo getOrderDivideExpansion() {
        return orderDivideExpansion;
    }

    public void setOrderDivideExpansion(OrderInfoExpansionVo orderDivideExpansion) {
        this.orderDivideExpansion = orderDivideExpansion;
    }

    public String getDivideId() {
        return divideId;
    }

    public void setDivideId(String divideId) {
        this.divideId = divideId;
    }

    public String getDealShopId() {
        return dealShopId;
    }

    public void setDealShopId(String dealShopId) {
        this.dealShopId = dealShopId;
    }

    public String getLastVer() {
        return lastVer;
    }

    public void setLastVer(String lastVer) {
        this.lastVer = lastVer;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getDivideCode() {
        return divideCode;
    }

    public void setDivideCode(String divideCode) {
        this.divideCode = divideCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInstanceVoJsonList() {
        return instanceVoJsonList;
    }

    public void setInstanceVoJsonList(String instanceVoJsonList) {
        this.instanceVoJsonList = instanceVoJsonList;
    }
}
