/*
 * Holds display text for one logistics record: supplier name, logistics number, type name and bill
 * status name. All four are strings, and type and status are kept only as names with no code
 * beside them, so any test on them compares text.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class LogisticsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supplyName;
    private String logisticsNo;
    private String typeName;
    private String billStatusName;

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }
}
