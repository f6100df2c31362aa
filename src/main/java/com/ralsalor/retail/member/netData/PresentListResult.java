/*
 * Pairs a list of SalesMatchRuleSendVo with an int page count, on top of BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesMatchRuleSendVo;

import java.util.List;

public class PresentListResult extends BaseResult {

    /** 组合赠送促销列表 */
    private List<SalesMatchRuleSendVo> salesMatchRuleSendList;
    /** 总页数 */
    private int    pageSize;

    /**
     * Returns the stored list reference itself, or null if none was set, while pageSize reads 0 in
     * that case.
     */
    public List<SalesMatchRuleSendVo> getSalesMatchRuleSendList() {
        return salesMatchRuleSendList;
    }

    public void setSalesMatchRuleSendList(List<SalesMatchRuleSendVo> salesMatchRuleSendList) {
        this.salesMatchRuleSendList = salesMatchRuleSendList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
