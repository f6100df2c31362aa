/*
 * Names one combo by salesComboId on top of BaseRequestData; the id is null unless set.
 */
package com.ralsalor.retail.member.netData;

public class SalesComboDetailRequestData extends BaseRequestData {

    private String salesComboId;

    public String getSalesComboId() {
        return salesComboId;
    }

    public void setSalesComboId(String salesComboId) {
        this.salesComboId = salesComboId;
    }
}
