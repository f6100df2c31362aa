/*
 * Wraps one Integer checkResult on BaseRemoteBo. It may be null, so unboxing it to int would throw
 * NullPointerException.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 检查是否已经开通首销活动返回
 */
public class CheckResult extends BaseRemoteBo {

    Integer checkResult;

    public Integer getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

}
