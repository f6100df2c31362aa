/*
 * Response that holds a list of ExchangeCustomerFlowVo entries and a Long lastTime, both set and
 * read through plain accessors with no link between them.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.ExchangeCustomerFlowVo;

import java.util.List;

/**
 * 会员积分消费记录
 */
public class SelectPointRecordList extends BaseResult {
    private List<ExchangeCustomerFlowVo> exchangeFlowList;
    /**
     * As a boxed Long, this field reads null when unset, and nothing here derives it from the
     * list.
     */
    private Long lastTime;

    public List<ExchangeCustomerFlowVo> getExchangeFlowList() {
        return exchangeFlowList;
    }

    public void setExchangeFlowList(List<ExchangeCustomerFlowVo> exchangeFlowList) {
        this.exchangeFlowList = exchangeFlowList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
