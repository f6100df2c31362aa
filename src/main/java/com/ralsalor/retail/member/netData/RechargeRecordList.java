/*
 * Returns a list of ChargeRecordListVo plus a Long last-update value, extending BaseResult. Both
 * are plain fields with no logic between them.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.ChargeRecordListVo;

import java.util.List;

/**
 * 充值记录列表result
 */
public class RechargeRecordList extends BaseResult {

    /** 上次更新时间 */
    private Long                         lastDateTime;

    /** 充值记录列表 */
    private List<ChargeRecordListVo> chargeRecordList;

    /**
     * @return chargeRecordList
     */
    public List<ChargeRecordListVo> getChargeRecordList() {
        // Hands back the stored reference, so a caller that edits the list edits this result's
        // contents.
        return chargeRecordList;
    }

    /**
     * @param chargeRecordList
     *            对chargeRecordList进行赋值
     */
    public void setChargeRecordList(List<ChargeRecordListVo> chargeRecordList) {
        this.chargeRecordList = chargeRecordList;
    }

    /**
     * @return lastDateTime
     */
    public Long getLastDateTime() {
        // A boxed Long, so this returns null when no time was set; unboxing that into a long
        // throws NullPointerException.
        return lastDateTime;
    }

    /**
     * @param lastDateTime
     *            对lastDateTime进行赋值
     */
    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

}
