/*
 * Remote call result carrying one bindDiscountId string, which is null until setBindDiscountId is
 * called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaveBindRuleResult extends BaseRemoteBo {

    String bindDiscountId;

    public String getBindDiscountId() {
        return bindDiscountId;
    }

    public void setBindDiscountId(String bindDiscountId) {
        this.bindDiscountId = bindDiscountId;
    }

}
