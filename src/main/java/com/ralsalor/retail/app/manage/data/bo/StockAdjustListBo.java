/*
 * Carries one page's list of stock adjustment headers together with a page count.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.StockAdjustVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class StockAdjustListBo extends BaseRemoteBo {

    private List<StockAdjustVo> stockAdjustVoList;

    private static final long serialVersionUID = 501285852497681872L;

    private Integer pageCount;

    /**
     * Exposes stockAdjustVoList under the property name stockInfoList, so callers and any
     * bean-based mapping use that name instead of the field's.
     */
    public List<StockAdjustVo> getStockInfoList() {
        return stockAdjustVoList;
    }


    public void setStockInfoList(List<StockAdjustVo> stockAdjustVoList) {
        this.stockAdjustVoList = stockAdjustVoList;
    }


    public Integer getPageCount() {
        return pageCount;
    }


    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
