/*
 * Carries CustomerOpLogVo data for a member operation response: a list plus a single detail entry,
 * each with a plain getter and setter. It extends BaseRemoteBo rather than BaseResult, unlike some
 * sibling result classes in this package.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.report.CustomerOpLogVo;

import java.util.List;

public class MemberOperationResult extends BaseRemoteBo{
    private List<CustomerOpLogVo> customerOpLogList;
    /**
     * This field is independent of the list, so setting one does not fill the other.
     */
    private CustomerOpLogVo customerOpLogDetail;

    public List<CustomerOpLogVo> getCustomerOpLogList() {
        return customerOpLogList;
    }

    public void setCustomerOpLogList(List<CustomerOpLogVo> customerOpLogList) {
        this.customerOpLogList = customerOpLogList;
    }

    public CustomerOpLogVo getCustomerOpLogDetail() {
        return customerOpLogDetail;
    }

    public void setCustomerOpLogDetail(CustomerOpLogVo customerOpLogDetail) {
        this.customerOpLogDetail = customerOpLogDetail;
    }
}
