/*
 * Carries one SalesComboVo on top of BaseResult. The setter keeps the given reference, and the
 * getter returns it unchanged.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesComboVo;

/**
 * Function: 组合促销详细
 */
public class SalesComboDetailResult extends BaseResult {

    /**
     * 当前组合促销信息
     */
    private SalesComboVo salesCombo;

    public SalesComboVo getSalesCombo() {
        return salesCombo;
    }

    public void setSalesCombo(SalesComboVo salesCombo) {
        this.salesCombo = salesCombo;
    }
}
