package com.ralsalor.retail.member.netData;

import java.util.List;

public class CardTranRecordsSearchResult extends BaseResult {
    private List dealRecordList;
    private Long lastTime;

    public List getDealRecordList() {
        return dealRecordList;
    }

    public void setDealRecordList(List dealRecordList) {
        this.dealRecordList = dealRecordList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
