/*
 * Extends BaseRequestData with one boxed Integer, showDateRange, which stays null until set.
 */
package com.ralsalor.retail.member.netData;

public class RechargeSearchParams extends BaseRequestData {
    private Integer showDateRange;

    public Integer getShowDateRange() {
        return showDateRange;
    }

    public void setShowDateRange(Integer showDateRange) {
        this.showDateRange = showDateRange;
    }
}
