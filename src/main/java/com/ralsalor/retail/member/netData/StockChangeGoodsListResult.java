/*
 * Carries stock change data for one goods item: a StockGoodsVo, three lists of StockChangeLogVo
 * and a Long lastTime, each behind a plain getter and setter. It extends BaseRemoteBo and holds no
 * logic, so the lists are independent and any field left unset reads as null.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.data.StockGoodsVo;

import java.util.List;

public class StockChangeGoodsListResult extends BaseRemoteBo{
    private StockGoodsVo goods;
    /**
     * stockChangeLogGoods, costPriceChangeLogList and detailList share the StockChangeLogVo
     * element type, so the type alone does not show which list an entry belongs to, and callers
     * must read the field they need.
     */
    private List<StockChangeLogVo> stockChangeLogGoods;
    private List<StockChangeLogVo> costPriceChangeLogList;
    private List<StockChangeLogVo> detailList;
    private Long lastTime;

    public StockGoodsVo getGoods() {
        return goods;
    }

    public void setGoods(StockGoodsVo goods) {
        this.goods = goods;
    }

    public List<StockChangeLogVo> getStockChangeLogGoods() {
        return stockChangeLogGoods;
    }

    public void setStockChangeLogGoods(List<StockChangeLogVo> stockChangeLogGoods) {
        this.stockChangeLogGoods = stockChangeLogGoods;
    }

    public List<StockChangeLogVo> getCostPriceChangeLogList() {
        return costPriceChangeLogList;
    }

    public void setCostPriceChangeLogList(List<StockChangeLogVo> costPriceChangeLogList) {
        this.costPriceChangeLogList = costPriceChangeLogList;
    }

    public List<StockChangeLogVo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<StockChangeLogVo> detailList) {
        this.detailList = detailList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
