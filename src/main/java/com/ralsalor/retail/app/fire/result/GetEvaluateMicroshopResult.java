/*
 * Result object describing one entity by mobile, name and logo path, together with two
 * ShopCommentReportVo reports kept under totalReport and thisMonthReport. It carries the same
 * fields as GetEvaluateshopResult plus mobile, and both extend BaseRemoteBo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.ShopCommentReportVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GetEvaluateMicroshopResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String name;
    private String logoPath;
    /**
     * The two reports are independent references. Setting one leaves the other untouched, and
     * either may be null if it was never set.
     */
    private ShopCommentReportVo totalReport;
    private ShopCommentReportVo thisMonthReport;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public ShopCommentReportVo getTotalReport() {
        return totalReport;
    }

    public void setTotalReport(ShopCommentReportVo totalReport) {
        this.totalReport = totalReport;
    }

    public ShopCommentReportVo getThisMonthReport() {
        return thisMonthReport;
    }

    public void setThisMonthReport(ShopCommentReportVo thisMonthReport) {
        this.thisMonthReport = thisMonthReport;
    }
}
