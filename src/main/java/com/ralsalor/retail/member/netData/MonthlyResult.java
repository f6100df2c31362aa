/*
 * Carries a monthly report outline in a response, reusing the DayReportOutlineDataVo type, and
 * stores and returns its one field as given.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.DayReportOutlineDataVo;

public class MonthlyResult extends BaseResult {

    private DayReportOutlineDataVo monthReportOutlineData;

    public DayReportOutlineDataVo getMonthReportOutlineData() {
        return monthReportOutlineData;
    }

    public void setMonthReportOutlineData(DayReportOutlineDataVo monthReportOutlineData) {
        this.monthReportOutlineData = monthReportOutlineData;
    }
}
