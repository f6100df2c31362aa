/*
 * Result object holding a name, a logo path and two ShopCommentReportVo reports, totalReport and
 * thisMonthReport, on top of the inherited BaseRemoteBo fields.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.ShopCommentReportVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GetEvaluateshopResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Report objects are stored by reference, so a caller that changes a report after setting it
     * also changes what this result returns.
     */
    private ShopCommentReportVo totalReport;
    private String logoPath;
    private ShopCommentReportVo thisMonthReport;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShopCommentReportVo getTotalReport() {
        return totalReport;
    }

    public void setTotalReport(ShopCommentReportVo totalReport) {
        this.totalReport = totalReport;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public ShopCommentReportVo getThisMonthReport() {
        return thisMonthReport;
    }

    public void setThisMonthReport(ShopCommentReportVo thisMonthReport) {
        this.thisMonthReport = thisMonthReport;
    }
}
