/*
 * Carries the combo as a single String plus an operation type, extending BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

/**
 * Function: 组合套餐保存
 */
public class SalesComboSaveRequestData extends BaseRequestData {

    //组合促销信息
    private String salesCombo;

    /**
     * 新增，编辑，删除
     */
    private String operateType;

    public String getSalesCombo() {
        return salesCombo;
    }

    public void setSalesCombo(String salesCombo) {
        this.salesCombo = salesCombo;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
