/*
 * Result object that adds one Integer lastVer to BaseRemoteBo, left null until setLastVer is
 * called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 编辑首销城市伙伴返回参数
 */
public class ActivePartnerResult extends BaseRemoteBo {
    Integer lastVer;

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
}
