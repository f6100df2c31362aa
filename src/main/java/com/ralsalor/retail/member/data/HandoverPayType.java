/*
 * Serializable holder for one payment-mode line of a handover. It holds a pay mode and its kind
 * id, a sales amount, a total sales amount, an integer date value, an inclusion code, and the
 * staff member's id, name and role. Values are set and read as they are, and nothing here adds
 * amounts or checks them against each other.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class HandoverPayType implements Serializable {
    private static final long serialVersionUID = 1L;
    private String payMode;
    private BigDecimal salesAmount;
    /**
     * This is an Integer despite the name, and no formatting or parsing of it happens here.
     */
    private Integer dateStr;
    private BigDecimal totalSalesAmount;
    private String kindPayId;
    /**
     * This is an Integer code rather than a boolean; it is null until set, and its values are
     * fixed by the caller.
     */
    private Integer isInclude;
    private String staffName;
    private String staffId;
    private String staffRole;

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public BigDecimal getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(BigDecimal salesAmount) {
        this.salesAmount = salesAmount;
    }

    public Integer getDateStr() {
        return dateStr;
    }

    public void setDateStr(Integer dateStr) {
        this.dateStr = dateStr;
    }

    public BigDecimal getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(BigDecimal totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public String getKindPayId() {
        return kindPayId;
    }

    public void setKindPayId(String kindPayId) {
        this.kindPayId = kindPayId;
    }

    public Integer getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(Integer isInclude) {
        this.isInclude = isInclude;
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

    public String getStaffRole() {
        return staffRole;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }
}
