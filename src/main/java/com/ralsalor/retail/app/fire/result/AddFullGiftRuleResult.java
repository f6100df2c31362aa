/*
 * Result object carrying the String fullSendId on top of BaseRemoteBo; the id stays null until
 * setFullSendId runs.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 新增消费赠回参数
 */
public class AddFullGiftRuleResult extends BaseRemoteBo {

    String fullSendId;

    public String getFullSendId() {
        return fullSendId;
    }

    public void setFullSendId(String fullSendId) {
        this.fullSendId = fullSendId;
    }

}
