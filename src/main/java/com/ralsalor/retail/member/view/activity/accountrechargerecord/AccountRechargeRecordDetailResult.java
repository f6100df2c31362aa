/*
 * Response body for the detail request: the network handler parses the server reply into this
 * type, and the detail activity's success callback reads the single record through the getter.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class AccountRechargeRecordDetailResult extends BaseRemoteBo {
    private AccountRechargeRecordVo accountRechargeRecordVo;

    public AccountRechargeRecordVo getAccountRechargeRecordVo() {
        return accountRechargeRecordVo;
    }

    public void setAccountRechargeRecordVo(AccountRechargeRecordVo accountRechargeRecordVo) {
        this.accountRechargeRecordVo = accountRechargeRecordVo;
    }
}
