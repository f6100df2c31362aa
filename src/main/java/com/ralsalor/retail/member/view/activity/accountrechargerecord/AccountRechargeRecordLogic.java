/*
 * Combines paged account-flow groups and turns them into the flat row list the adapter shows.
 * mergeAccountFlowVoList folds each newly loaded page into the accumulated groups in place,
 * joining groups that share a sortedTime key. getAccountRechargeRecordList then flattens the
 * groups in order and marks the first record of each one for a date header.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import com.ralsalor.retail.member.data.AccountRechargeRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户充值记录列表页面具体业务
 *
 */
public class AccountRechargeRecordLogic {

    /**
     * 合并账户流水
     * @param beforeAccountFlowVoList 原始的账户流水
     * @param newAccountFlowVoList 新得到的账户流水
     */
    public void mergeAccountFlowVoList(
            List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> beforeAccountFlowVoList,
            List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> newAccountFlowVoList) {
        // A null page leaves the accumulated list untouched.
        if (newAccountFlowVoList == null) {
            return;
        }

        // When nothing has been loaded yet, the new groups are taken as they are, with no key
        // matching.
        if (beforeAccountFlowVoList!=null&&beforeAccountFlowVoList.size() == 0) {
            beforeAccountFlowVoList.addAll(newAccountFlowVoList);
        } else {
            // The first pass collects new groups whose key matches no existing group. They are
            // appended only after existing groups have absorbed their matching records, so the
            // earlier order is kept. Example: existing K1[a,b] plus new K1[c], K2[d] gives
            // K1[a,b,c], K2[d].
            List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> unmatchedAccountFlowVoList = new ArrayList<>();
            for (AccountRechargeRecordListResult.SortedTimeAccountFlowVo newAccountFlowVo : newAccountFlowVoList) {
                boolean matched = false;
                for (AccountRechargeRecordListResult.SortedTimeAccountFlowVo beforeAccountFlowVo : beforeAccountFlowVoList) {
                    // A null key on either side never matches, so a new group without a key is
                    // appended as its own group.
                    if (beforeAccountFlowVo.getSortedTime()!=null&&beforeAccountFlowVo.getSortedTime().equals(newAccountFlowVo.getSortedTime())) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    unmatchedAccountFlowVoList.add(newAccountFlowVo);
                }
            }
            for (AccountRechargeRecordListResult.SortedTimeAccountFlowVo beforeAccountFlowVo : beforeAccountFlowVoList) {
                for (AccountRechargeRecordListResult.SortedTimeAccountFlowVo newAccountFlowVo : newAccountFlowVoList) {
                    // Only groups whose sortedTime matches an existing group are merged; new
                    // groups with an unseen key are appended after the merge.
                    if (beforeAccountFlowVo.getSortedTime()!=null&&beforeAccountFlowVo.getSortedTime().equals(newAccountFlowVo.getSortedTime())) {
                        if (newAccountFlowVo.getAccountFlowList() == null) {
                            return;
                        }
                        if (newAccountFlowVo.getAccountFlowList() != null) {
                            beforeAccountFlowVo.getAccountFlowList().addAll(newAccountFlowVo.getAccountFlowList());
                        }
                    }
                }
            }
            beforeAccountFlowVoList.addAll(unmatchedAccountFlowVoList);
        }
    }

    /**
     * Returns a new list, but the records inside are the same objects as in the groups, and
     * setShowDate changes them.
     */
    public ArrayList<AccountRechargeRecordVo> getAccountRechargeRecordList(List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> accountFlowVoList) {
        ArrayList<AccountRechargeRecordVo> accountRechargeRecordVoList = new ArrayList<>();
        for (AccountRechargeRecordListResult.SortedTimeAccountFlowVo accountFlowVo : accountFlowVoList) {
            // Null or empty groups add no rows and no header; only the first record of each group
            // is flagged, and the other records' flags are not touched.
            if(accountFlowVo.getAccountFlowList() != null && accountFlowVo.getAccountFlowList().size() > 0){
                accountFlowVo.getAccountFlowList().get(0).setShowDate(true);
                accountRechargeRecordVoList.addAll(accountFlowVo.getAccountFlowList());
            }
        }
        return accountRechargeRecordVoList;
    }

}
