/*
 * One operation log row for a member card: the card code and kind name, the member's name and
 * mobile, the action code, the staff member, the owning shop, the creation time and the row id.
 * Names are stored as text next to the ids. Every field is a plain string except the boxed action.
 */
package com.ralsalor.retail.member.data.report;

import java.io.Serializable;

public class CustomerOpLogVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardCode;
    private String kindCardName;
    private String customerName;
    private String customerMobile;
    /**
     * The only numeric field. It is boxed, so it is null until set, and unboxing it earlier throws
     * NullPointerException.
     */
    private Integer action;
    private String staffName;
    /**
     * staffId sits beside staffName, while the shop is held by name only.
     */
    private String staffId;
    private String ownerShopName;
    /**
     * createTime is text, so sorting rows by it compares characters, not time values.
     */
    private String createTime;
    private String id;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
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

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getOwnerShopName() {
        return ownerShopName;
    }

    public void setOwnerShopName(String ownerShopName) {
        this.ownerShopName = ownerShopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
