/*
 * Extends NetInfoVo with a createTime long. The no-argument constructor always passes true to the
 * parent constructor.
 */
package com.ralsalor.retail.member.netlog;

import com.jianglei.jllog.aidl.NetInfoVo;

public class NetWorkInfoVo extends NetInfoVo {
    private long createTime;

    public NetWorkInfoVo() {
        super(true);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
