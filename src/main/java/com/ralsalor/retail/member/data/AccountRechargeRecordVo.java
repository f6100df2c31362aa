/*
 * Holds one account recharge or consume record as a serializable bean. It carries the member,
 * card, amount, action, pay mode, shop, operator and date fields, with plain accessors and no
 * logic.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountRechargeRecordVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * A primitive flag that starts false; it holds no server data, and the rest of the record does
     * not depend on it.
     */
    private boolean showDate;
    /**
     * consumeDate, startDate and endDate are boxed Longs, so each stays null when unset; this
     * class fixes no unit for them.
     */
    private Long consumeDate;
    private String memberName;
    private String memberCardNo;
    /**
     * BigDecimal keeps the paid amount exact.
     */
    private BigDecimal pay;
    /**
     * A boxed Integer whose codes are not defined in this class; it may be null.
     */
    private Integer action;
    private String accountCardName;
    private String phoneNo;
    private String memberCardType;
    private Long endDate;
    private Long startDate;
    /**
     * The accessor names copy the field, paypayModeName, exactly as written, which matters for any
     * mapping by name.
     */
    private String paypayModeName;
    private String shopEntityName;
    /**
     * opUserName and opUserNo describe the operator who made the record.
     */
    private String opUserName;
    private String opUserNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public Long getConsumeDate() {
        return consumeDate;
    }

    public void setConsumeDate(Long consumeDate) {
        this.consumeDate = consumeDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getAccountCardName() {
        return accountCardName;
    }

    public void setAccountCardName(String accountCardName) {
        this.accountCardName = accountCardName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getMemberCardType() {
        return memberCardType;
    }

    public void setMemberCardType(String memberCardType) {
        this.memberCardType = memberCardType;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public String getPaypayModeName() {
        return paypayModeName;
    }

    public void setPaypayModeName(String paypayModeName) {
        this.paypayModeName = paypayModeName;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getOpUserNo() {
        return opUserNo;
    }

    public void setOpUserNo(String opUserNo) {
        this.opUserNo = opUserNo;
    }
}
