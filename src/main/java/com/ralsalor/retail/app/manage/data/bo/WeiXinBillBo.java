/*
 * Describes one payment receipt: the order id and code, payer and shop ids, mobile number, WeChat
 * pay number, pay time, status text, pay method name, paid amount, WeChat and Alipay flags, pay
 * purpose, receipt display tag and channel type. Each field is written and read through its own
 * setter and getter with no validation or conversion. WeiXinBillListBo holds a list of these
 * objects.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;

/**
 * Implements Serializable explicitly, so the serialVersionUID below is the version id Java
 * serialization uses for this class.
 */
public class WeiXinBillBo extends BaseRemoteBo implements Serializable {
    /**
     * Version id 1; changing it breaks deserialization of instances that were serialized before
     * the change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Short channel code; null when unset.
     */
    private Short channelType;
    /**
     * 订单ID。
     */
    private String orderId;
    /**
     * 订单编码。
     */
    private String orderCode;

    /**
     * 使用者注册ID。
     */
    private String customerRegisterId;

    /**
     *所属会员。
     */
    private String customerId;

    /**
     * 商店Id。
     */
    private String shopEntityId;

    /**
     * 支付ID。
     */
    private String entityId;

    /**
     * 移动电话。
     */
    private String mobile;

    /**
     *微信支付单号。
     */
    private String weixinPayNo;

    /**
     *付款时间。
     */
    private Long payTime;

    /**
     *付款状态。
     */
    private String statusMsg;

    /**
     *支付方式。
     */
    private String payName;

    /**
     * 实付金额。
     */
    private Double payWx;

    /**
     * 是否微信支付。
     */
    private Boolean startWxPay;

    /**
     * 是否支付宝支付
     */
    private Boolean startAliPay;

    /**
     * 支付项目
     */
    private String payFor; // 支付来源：充值、购买、红包

    /**
     * 小票上是否显示支付方式和金额
     */
    private String payMsgTag;

    public String getPayMsgTag() {
        return payMsgTag;
    }

    public void setPayMsgTag(String payMsgTag) {
        this.payMsgTag = payMsgTag;
    }

    /**
     * startWxPay and startAliPay are independent Boolean flags, so both, neither or null can be
     * set; nothing here makes them exclusive.
     */
    public void setStartWxPay(Boolean startWxPay) {
        this.startWxPay = startWxPay;
    }

    public Boolean getStartWxPay() {
        return startWxPay;
    }

    public void setStartAliPay(Boolean startAliPay) {
        this.startAliPay = startAliPay;
    }

    public Boolean getStartAliPay() {
        return startAliPay;
    }

    public String getCustomerRegisterId() {
        return customerRegisterId;
    }

    public void setCustomerRegisterId(String customerRegisterId) {
        this.customerRegisterId = customerRegisterId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Boxed Long timestamp that is null when unset, so unbox it only after a null check.
     */
    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixinPayNo() {
        return weixinPayNo;
    }

    public void setWeixinPayNo(String weixinPayNo) {
        this.weixinPayNo = weixinPayNo;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * The paid amount is a Double rather than a BigDecimal, so values such as 0.1 are binary
     * approximations; round before display or comparison.
     */
    public Double getPayWx() {
        return payWx;
    }

    public void setPayWx(Double payWx) {
        this.payWx = payWx;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    /**
     * Free-form String with no check against the sources named in the field comment.
     */
    public String getPayFor() {
        return payFor;
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }
}
