/*
 * Carries one page of CostPriceAdjustVo entries plus a currentPage number on top of the
 * BaseRemoteBo fields; both are plain stored values with no link between them.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class CostPriceAdjustListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 501285852497681872L;

    /** 成本价调整明细列表 */
    private List<CostPriceAdjustVo> costPriceOpBillsVoList;

    /** 当前页数 */
    private Integer                 currentPage;

    /**
     * 获取成本价调整明细列表
     * 
     * @return costPriceOpBillsVoList 成本价调整明细列表
     */
    public List<CostPriceAdjustVo> getCostPriceOpBillsVoList() {
        return costPriceOpBillsVoList;
    }

    /**
     * 设置成本价调整明细列表
     * 
     * @param costPriceOpBillsVoList
     *            成本价调整明细列表
     */
    public void setCostPriceOpBillsVoList(List<CostPriceAdjustVo> costPriceOpBillsVoList) {
        // Stores the caller's list reference directly, so later changes to that list show through
        // the getter.
        this.costPriceOpBillsVoList = costPriceOpBillsVoList;
    }

    /**
     * 获取当前页数
     * 
     * @return currentPage 当前页数
     */
    public Integer getCurrentPage() {
        // Boxed Integer, so it is null until set; nothing here checks that it is positive or that
        // it fits the size of the list.
        return currentPage;
    }

    /**
     * 设置当前页数
     * 
     * @param currentPage
     *            当前页数
     */
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

}
