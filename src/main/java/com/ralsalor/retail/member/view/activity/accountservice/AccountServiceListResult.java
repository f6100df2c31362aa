package com.ralsalor.retail.member.view.activity.accountservice;

import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * One page of a member's account cards; lastDateTime is the cursor of the next page.
 */
public class AccountServiceListResult extends BaseRemoteBo {
    private List<AccountCardVo> accountCardList;
    private Long lastDateTime;

    public List<AccountCardVo> getAccountCardList() {
        return accountCardList;
    }

    public void setAccountCardList(List<AccountCardVo> accountCardList) {
        this.accountCardList = accountCardList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
