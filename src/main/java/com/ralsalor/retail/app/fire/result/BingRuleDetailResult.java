/*
 * Result that adds a single SalesBindDiscountVo to BaseRemoteBo; the package-private field is null
 * until setSalesBindDiscountVo runs.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 折扣绑定详情返回参数
 */
public class BingRuleDetailResult extends BaseRemoteBo {

    SalesBindDiscountVo salesBindDiscountVo;

    public SalesBindDiscountVo getSalesBindDiscountVo() {
        return salesBindDiscountVo;
    }

    public void setSalesBindDiscountVo(SalesBindDiscountVo salesBindDiscountVo) {
        this.salesBindDiscountVo = salesBindDiscountVo;
    }

}
