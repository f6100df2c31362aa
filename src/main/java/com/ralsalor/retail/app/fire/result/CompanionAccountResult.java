/*
 * Carries a single CompanionAccountVo on top of the inherited BaseRemoteBo fields. The setter
 * stores the reference as given, and the getter returns that same object, which is null until it
 * is set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.CompanionAccountVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class CompanionAccountResult extends BaseRemoteBo {

    private static final long serialVersionUID = -663338552123450717L;
    private CompanionAccountVo companionAccount;

    public CompanionAccountVo getCompanionAccount() {
        return companionAccount;
    }

    public void setCompanionAccount(CompanionAccountVo companionAccount) {
        this.companionAccount = companionAccount;
    }

}
