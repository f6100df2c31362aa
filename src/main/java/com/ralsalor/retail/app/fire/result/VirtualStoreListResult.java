/*
 * Carries one page of virtual store stock records from a remote response. Alongside the list it
 * holds the page number, a BigDecimal total and two text flags, and stores them without any checks
 * or derivation.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;
import java.util.List;

public class VirtualStoreListResult extends BaseRemoteBo{

    private static final long serialVersionUID = -4293755611895401248L;

    /**
     * Stored by reference, so later changes to the caller's list show through getVirtualStoreList;
     * null until set.
     */
    private List<StockInfoVo> virtualStoreList;

    private Integer currentPage;

    /**
     * Set by the caller, not summed here, so it need not match the entries in virtualStoreList.
     */
    private BigDecimal sumVirtualStore;

    private String hasOrderDeal;

    private String isDistribution;

    public String getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(String isDistribution) {
        this.isDistribution = isDistribution;
    }

    public List<StockInfoVo> getVirtualStoreList() {
        return virtualStoreList;
    }

    public void setVirtualStoreList(List<StockInfoVo> virtualStoreList) {
        this.virtualStoreList = virtualStoreList;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public BigDecimal getSumVirtualStore() {
        return sumVirtualStore;
    }

    public void setSumVirtualStore(BigDecimal sumVirtualStore) {
        this.sumVirtualStore = sumVirtualStore;
    }

    public String getHasOrderDeal() {
        return hasOrderDeal;
    }

    public void setHasOrderDeal(String hasOrderDeal) {
        this.hasOrderDeal = hasOrderDeal;
    }
}
