package com.ralsalor.retail.member.netData;

import java.util.List;

public class MemberInfoSearchResult extends BaseResult {
    private List customerList;
    private Long lastDateTime;

    public List getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List customerList) {
        this.customerList = customerList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
