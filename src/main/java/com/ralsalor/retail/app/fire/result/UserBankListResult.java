/*
 * Result object carrying one list of UserBankVo entries on top of the inherited BaseRemoteBo
 * fields. The setter keeps the caller's list and the getter returns it unchanged.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.UserBankVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class UserBankListResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<UserBankVo> userBankList;

    public List<UserBankVo> getUserBankList() {
        return userBankList;
    }

    public void setUserBankList(List<UserBankVo> userBankList) {
        this.userBankList = userBankList;
    }
}
