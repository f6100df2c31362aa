/*
 * Wraps one UserBankVo; the accessor names make the bean property userBankVo, not userBank.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class UserBank extends BaseRemoteBo {
    private UserBankVo userBank;

    public void setUserBankVo(UserBankVo userBank) {
        this.userBank = userBank;
    }

    public UserBankVo getUserBankVo() {
        return userBank;
    }
}
