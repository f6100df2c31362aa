package com.ralsalor.retail.member.netData;

import java.util.List;

public class CardTranRecordsSearchResult extends BaseResult {
    private List dealRecordList;
    private String lastTime;

    public List getDealRecordList() {
        return dealRecordList;
    }

    public void setDealRecordList(List dealRecordList) {
        this.dealRecordList = dealRecordList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
