/*
 * Pairs a list of DealRecordVo items with a Long lastTime on top of BaseRemoteBo. The list setter
 * stores the given reference itself, so later changes to that list show through the getter.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DealRecordVo;
import java.util.List;

public class CardTranRecordsSearchResult extends BaseRemoteBo {
    private List<DealRecordVo> dealRecordList;
    private Long lastTime;

    public List<DealRecordVo> getDealRecordList() {
        return dealRecordList;
    }

    public void setDealRecordList(List<DealRecordVo> dealRecordList) {
        this.dealRecordList = dealRecordList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
