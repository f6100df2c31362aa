/*
 * Same shape as SelectOverdueueAlertList, but its items are StockStoreAlertVo.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.app.manage.data.StockStoreAlertVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class SelectStockAlertList extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<StockStoreAlertVo> resultList;
    /**
     * Kept as a String that callers must parse; it is independent of resultList.size().
     */
    private String resultCount;

    public List<StockStoreAlertVo> getResultList() {
        return resultList;
    }

    public void setResultList(List<StockStoreAlertVo> resultList) {
        this.resultList = resultList;
    }

    public String getResultCount() {
        return resultCount;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }
}
