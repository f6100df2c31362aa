/*
 * Holds a stock summary result: a list of summary rows, their int total, a year sort key, a
 * timestamp and a flag for unknown entries, each stored without checks.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.StockCollectVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class StockCollectBo extends BaseRemoteBo {

    private static final long serialVersionUID = -8832321643291367355L;

    /**
     * Boxed Long, so null means not set, which is different from zero.
     */
    private Long lastTime;

    private String yearSort;

    private List<StockCollectVo>     stockCollectList;

    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean                  hasUnknown;

    /**
     * Primitive int, so it reads 0 until set. It is not computed from stockCollectList, so the
     * caller must keep the two consistent.
     */
    private int stockCollectSum;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public String getYearSort() {
        return yearSort;
    }

    public void setYearSort(String yearSort) {
        this.yearSort = yearSort;
    }

    public List<StockCollectVo> getStockCollectList() {
        return stockCollectList;
    }

    public void setStockCollectList(List<StockCollectVo> stockCollectList) {
        this.stockCollectList = stockCollectList;
    }

    public Boolean getHasUnknown() {
        return hasUnknown;
    }

    public void setHasUnknown(Boolean hasUnknown) {
        this.hasUnknown = hasUnknown;
    }

    public int getStockCollectSum() {
        return stockCollectSum;
    }

    public void setStockCollectSum(int stockCollectSum) {
        this.stockCollectSum = stockCollectSum;
    }

}
