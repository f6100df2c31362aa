/*
 * Carries a list of StockInVo entries together with an Integer pageSize in a BaseRemoteBo
 * subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class PurchaseListvBo extends BaseRemoteBo {
    private static final long serialVersionUID = -3727011012412986634L;

    /**
     * This is a boxed Integer, so it is null when unset; check for null before unboxing. Nothing
     * in this class ties it to the list's size.
     */
    private Integer pageSize;

    private List<StockInVo> stockInList;

    public List<StockInVo> getStockInList() {
        return stockInList;
    }

    public void setStockInList(List<StockInVo> stockInList) {
        this.stockInList = stockInList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

}
