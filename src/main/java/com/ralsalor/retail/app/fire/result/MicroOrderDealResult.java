/*
 * Returns a list of MicroOrderDealVo entries together with an Integer lastDateTime; both are
 * stored and returned by reference, with no checks.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 类MicroOrderDealResult.java的实现描述：处理退货列表结果
 * 
 */
public class MicroOrderDealResult extends BaseRemoteBo {

    private List<MicroOrderDealVo> microOrderDealVoList;

    /**
     * Boxed Integer, so it reads as null when never set, whereas a primitive int field would
     * default to 0.
     */
    private Integer lastDateTime;

    public List<MicroOrderDealVo> getMicroOrderDealVoList() {
        return microOrderDealVoList;
    }

    public void setMicroOrderDealVoList(List<MicroOrderDealVo> microOrderDealVoList) {
        this.microOrderDealVoList = microOrderDealVoList;
    }

    public Integer getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Integer lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

}
