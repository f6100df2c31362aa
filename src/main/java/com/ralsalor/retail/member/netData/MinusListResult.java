/*
 * Result of listing full-reduction activities. It adds a page size and the list of
 * SalesMatchRuleMinusVo entries to BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesMatchRuleMinusVo;

import java.util.List;

/**
 * ClassName: MinusListResult <br/>
 * <p/>
 * Description: 满减送列表 返回结果 <br/>
 */
public class MinusListResult extends BaseResult {
    // 分页件数
    private int pageSize;
    // 满减明细
    private List<SalesMatchRuleMinusVo> salesMatchRuleMinusList;

    /**
     * The list is returned by reference and is null if never set.
     */
    public List<SalesMatchRuleMinusVo> getSalesMatchRuleMinusList() {
        return salesMatchRuleMinusList;
    }

    public void setSalesMatchRuleMinusList(List<SalesMatchRuleMinusVo> salesMatchRuleMinusList) {
        this.salesMatchRuleMinusList = salesMatchRuleMinusList;
    }

    /**
     * pageSize is a primitive int and is 0 when never set.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
