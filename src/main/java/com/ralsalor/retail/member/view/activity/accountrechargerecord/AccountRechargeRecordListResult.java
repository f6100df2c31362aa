/*
 * Holds one page of account-flow records returned by the server, already grouped by a sortedTime
 * key, plus a lastDateTime value. Each SortedTimeAccountFlowVo pairs a key with its records.
 * AccountRechargeRecordLogic merges these groups across pages and flattens them for the list
 * adapter.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户充值记录Result
 *
 */
public class AccountRechargeRecordListResult extends BaseRemoteBo {

    //时间，排序帐户流水记录list
    private List<SortedTimeAccountFlowVo> sortedTimeAccountFlowVos = new ArrayList<>();

    /**
     * This is a boxed Long, so an absent value stays null rather than 0.
     */
    private Long lastDateTime;

    public List<SortedTimeAccountFlowVo> getSortedTimeAccountFlowVo() {
        return sortedTimeAccountFlowVos;
    }

    public void setSortedTimeAccountFlowVos(List<SortedTimeAccountFlowVo> sortedTimeAccountFlowVos) {
        this.sortedTimeAccountFlowVos = sortedTimeAccountFlowVos;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    /**
     * 分组的时间账户流水VO
     */
    public class SortedTimeAccountFlowVo implements Serializable {

        /**
         * This is the grouping key; the merge logic compares it with equals, so groups with equal
         * keys are treated as one group.
         */
        private String sortedTime;

        /**
         * It starts as an empty list, so a group whose list was never set can still receive merged
         * records.
         */
        private List<AccountRechargeRecordVo> accountFlowList = new ArrayList<>();

        public String getSortedTime() {
            return sortedTime;
        }

        public void setSortedTime(String sortedTime) {
            this.sortedTime = sortedTime;
        }

        public List<AccountRechargeRecordVo> getAccountFlowList() {
            return accountFlowList;
        }

        public void setAccountFlowList(List<AccountRechargeRecordVo> accountFlowList) {
            this.accountFlowList = accountFlowList;
        }
    }
}
