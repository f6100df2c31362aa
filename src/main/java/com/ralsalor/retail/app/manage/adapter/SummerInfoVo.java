/*
 * Serializable holder of one summary entry: a display name, its value and an income date, all kept
 * as strings with plain accessors and no checks or conversion.
 */
package com.ralsalor.retail.app.manage.adapter;

import java.io.Serializable;

public class SummerInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String showName;
    private String showValue;
    private String incomeDate;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }
}
