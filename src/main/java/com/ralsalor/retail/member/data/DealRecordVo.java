/*
 * Records one deal as plain serializable fields. It holds the order id and a Short order kind, a
 * Long creation time, the customer name and mobile, the card kind name, card code and a separate
 * code, a BigDecimal cost and an outType string. Each accessor reads or replaces its field
 * directly, with no checks.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class DealRecordVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderId;
    /**
     * The order kind is a boxed Short, so setOrderKind(1) does not compile without a cast to
     * short.
     */
    private Short orderKind;
    /**
     * The creation time is a Long, unlike the String creation times in the charge record types, so
     * it can be compared numerically without parsing.
     */
    private Long createTime;
    private String customerName;
    private String kindCardName;
    private String cardCode;
    /**
     * Cost is a BigDecimal stored as given, and nothing here checks its sign or scale.
     */
    private BigDecimal cost;
    private String outType;
    private String mobile;
    /**
     * This code is separate from cardCode, and the class keeps no link between the two.
     */
    private String code;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Short getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(Short orderKind) {
        this.orderKind = orderKind;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
