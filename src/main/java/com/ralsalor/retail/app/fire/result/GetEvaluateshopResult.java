package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GetEvaluateshopResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String name;
    private Integer totalReport;
    private String logoPath;
    private String thisMonthReport;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTotalReport() {
        return totalReport;
    }

    public void setTotalReport(Integer totalReport) {
        this.totalReport = totalReport;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getThisMonthReport() {
        return thisMonthReport;
    }

    public void setThisMonthReport(String thisMonthReport) {
        this.thisMonthReport = thisMonthReport;
    }
}
