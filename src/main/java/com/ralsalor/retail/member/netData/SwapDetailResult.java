/*
 * Carries one SalesInfoVo on top of BaseResult; the getter returns the same reference the setter
 * stored.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesInfoVo;

public class SwapDetailResult extends BaseResult {
    private SalesInfoVo salesInfo;

    public SalesInfoVo getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(SalesInfoVo salesInfo) {
        this.salesInfo = salesInfo;
    }

    
}
