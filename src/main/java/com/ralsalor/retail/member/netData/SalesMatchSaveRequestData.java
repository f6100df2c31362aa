/*
 * Holds a match rule as a String and an operation type, extending BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

public class SalesMatchSaveRequestData extends BaseRequestData {

    /**
     * Kept as raw text, which this class neither parses nor validates.
     */
    private String salesMatchRule;
    private String operateType;

    public String getSalesMatchRule() {
        return salesMatchRule;
    }

    public void setSalesMatchRule(String salesMatchRule) {
        this.salesMatchRule = salesMatchRule;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
