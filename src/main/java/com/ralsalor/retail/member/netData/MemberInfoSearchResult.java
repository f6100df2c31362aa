package com.ralsalor.retail.member.netData;

import java.util.List;

public class MemberInfoSearchResult extends BaseResult {
    private List customerList;
    private String lastDateTime;

    public List getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List customerList) {
        this.customerList = customerList;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
