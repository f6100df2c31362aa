/*
 * Returns a salesComboId string on top of BaseResult; it is null until the setter is called.
 */
package com.ralsalor.retail.member.netData;

/**
 * Function: 组合套餐保存
 */
public class SalesComboSaveResult extends BaseResult {

    private String salesComboId;

    public String getSalesComboId() {
        return salesComboId;
    }

    public void setSalesComboId(String salesComboId) {
        this.salesComboId = salesComboId;
    }
}
