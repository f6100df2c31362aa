/*
 * Holds a swap as a String plus an operation type, extending BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

public class SalesSwapSaveRequestData extends BaseRequestData {
    /**
     * Text only: this class does not parse it or check it against operateType.
     */
    private String salesSwap;    //促销换购
    private String operateType;    //操作类型

    public String getSalesSwap() {
        return salesSwap;
    }

    public void setSalesSwap(String salesSwap) {
        this.salesSwap = salesSwap;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
