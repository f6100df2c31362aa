/*
 * Holds one staff member's name and id together with a BigDecimal net sales amount and an Integer
 * net count, as plain serializable fields with direct accessors.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class EmployeeRoyalties implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String staffId;
    private BigDecimal netSalesAmount;
    /**
     * The count is a boxed Integer and the amount is a BigDecimal. Both start null, and nothing
     * here derives one from the other or checks that they agree.
     */
    private Integer netInstanceNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public BigDecimal getNetSalesAmount() {
        return netSalesAmount;
    }

    public void setNetSalesAmount(BigDecimal netSalesAmount) {
        this.netSalesAmount = netSalesAmount;
    }

    public Integer getNetInstanceNum() {
        return netInstanceNum;
    }

    public void setNetInstanceNum(Integer netInstanceNum) {
        this.netInstanceNum = netInstanceNum;
    }
}
