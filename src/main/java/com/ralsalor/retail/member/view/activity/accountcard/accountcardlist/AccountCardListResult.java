/*
 * Carries one page of account cards from the list request plus the paging cursor for the next
 * request, on top of the common remote result fields.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcardlist;

import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 *卡次列表
 */

public class AccountCardListResult extends BaseRemoteBo {
    /**
     * Sent back as the next request's cursor when the list is present.
     */
    private Long lastDateTime;
    private List<AccountCardVo> accountCardList;

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<AccountCardVo> getAccountCardList() {
        return accountCardList;
    }

    public void setAccountCardList(List<AccountCardVo> accountCardList) {
        this.accountCardList = accountCardList;
    }
}
