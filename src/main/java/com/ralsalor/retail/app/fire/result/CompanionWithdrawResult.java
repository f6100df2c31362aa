/*
 * Result object carrying a list of WithdrawCheckVo records and an Integer lastTime alongside the
 * inherited BaseRemoteBo fields.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class CompanionWithdrawResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<WithdrawCheckVo> withdrawCheckList;
    /**
     * This is an Integer wrapper, so a value never set reads back as null, and unboxing it
     * directly throws NullPointerException.
     */
    private Integer lastTime;

    public List<WithdrawCheckVo> getWithdrawCheckList() {
        return withdrawCheckList;
    }

    public void setWithdrawCheckList(List<WithdrawCheckVo> withdrawCheckList) {
        this.withdrawCheckList = withdrawCheckList;
    }

    public Integer getLastTime() {
        return lastTime;
    }

    public void setLastTime(Integer lastTime) {
        this.lastTime = lastTime;
    }
}
