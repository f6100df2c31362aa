package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesInfoVo;

/**
 * ClassName: GoodsSwapResult <br/>
 * <p/>
 * Description: 特价换购 返回结果 <br/>
 */
public class GoodsSwapResult extends BaseResult {
    // 特价换购明细
    private SalesInfoVo salesInfo;

    /**
     * Null when the response carries no detail.
     */
    public SalesInfoVo getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(SalesInfoVo salesInfo) {
        this.salesInfo = salesInfo;
    }
}
