/*
 * Carries StockDueAlertVo results and their count as a BaseRemoteBo reply.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.app.manage.data.StockDueAlertVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class SelectOverdueueAlertList extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<StockDueAlertVo> resultList;
    /**
     * The count is a String, not a number, so callers must parse it, and nothing ties it to
     * resultList.size().
     */
    private String resultCount;

    public List<StockDueAlertVo> getResultList() {
        return resultList;
    }

    public void setResultList(List<StockDueAlertVo> resultList) {
        this.resultList = resultList;
    }

    public String getResultCount() {
        return resultCount;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }
}
