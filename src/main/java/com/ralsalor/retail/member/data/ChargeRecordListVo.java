/*
 * Carries a short summary of one money flow record. It holds the id, status, customer name and
 * mobile, action, paid money, pay type and a creation time as text. All fields start null, and the
 * accessors only read or replace them.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ChargeRecordListVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String moneyFlowId;
    /**
     * Status is a boxed Short, so setStatus(1) does not compile and callers must pass a short
     * value, while null means unset.
     */
    private Short status;
    private String customerName;
    private String mobile;
    /**
     * Action and pay type are Integers here but Strings in ChargeRecordDetailVo, so copying
     * between the two types needs a conversion.
     */
    private Integer action;
    private BigDecimal payMoney;
    private Integer payType;
    /**
     * The creation time is text, so sorting by it compares strings, not instants.
     */
    private String moneyFlowCreatetime;

    public String getMoneyFlowId() {
        return moneyFlowId;
    }

    public void setMoneyFlowId(String moneyFlowId) {
        this.moneyFlowId = moneyFlowId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getMoneyFlowCreatetime() {
        return moneyFlowCreatetime;
    }

    public void setMoneyFlowCreatetime(String moneyFlowCreatetime) {
        this.moneyFlowCreatetime = moneyFlowCreatetime;
    }
}
