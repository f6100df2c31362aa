/*
 * Carries one SalesMatchRuleSendVo for a full-gift detail reply. The field is package-private, so
 * code in the same package can set it without the setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 满赠详情返回参数
 */
public class FullGiftDetailResult extends BaseRemoteBo {

    SalesMatchRuleSendVo salesMatchRuleSendVo;

    /**
     * @return the salesMatchRuleSendVo
     */
    public SalesMatchRuleSendVo getSalesMatchRuleSendVo() {
        return salesMatchRuleSendVo;
    }

    public void setSalesMatchRuleSendVo(SalesMatchRuleSendVo salesMatchRuleSendVo) {
        this.salesMatchRuleSendVo = salesMatchRuleSendVo;
    }

}
