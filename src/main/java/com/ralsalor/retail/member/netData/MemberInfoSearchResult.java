/*
 * Returns a list of CustomerCardVo entries together with a Long time value, both held by reference
 * and never computed here.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CustomerCardVo;
import java.util.List;

public class MemberInfoSearchResult extends BaseResult {
    private List<CustomerCardVo> customerList;
    /**
     * This field has the same name and type as lastDateTime in MenberInfoSearchParam, so the value
     * can be copied across without conversion.
     */
    private Long lastDateTime;

    public List<CustomerCardVo> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerCardVo> customerList) {
        this.customerList = customerList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
