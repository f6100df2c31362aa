/*
 * Response body holding one page of SalesMatchRuleMinusVo records and a page size. It stores the
 * list by reference, as the setter receives it, and checks nothing.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesMatchRuleMinusVo;

import java.util.List;

/**
 * One page of full-cut promotions.
 */
public class SalesMatchRuleMinusListResult extends BaseResult {

    private List<SalesMatchRuleMinusVo> salesMatchRuleMinusList;
    /**
     * pageSize is a primitive int, so a reply that never sets it reads 0 rather than null. A
     * caller cannot tell that case apart from an explicit zero.
     */
    private int pageSize;

    public List<SalesMatchRuleMinusVo> getSalesMatchRuleMinusList() {
        return salesMatchRuleMinusList;
    }

    public void setSalesMatchRuleMinusList(List<SalesMatchRuleMinusVo> salesMatchRuleMinusList) {
        this.salesMatchRuleMinusList = salesMatchRuleMinusList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
