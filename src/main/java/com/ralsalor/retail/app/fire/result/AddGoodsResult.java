/*
 * Result object adding a Long lastVer to BaseRemoteBo; ActivePartnerResult holds a field of the
 * same name as an Integer.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 添加货品返回值
 */
public class AddGoodsResult extends BaseRemoteBo {
    Long lastVer;

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

}
