/*
 * Result for the stock module's goods list. It carries a list of StockChangeLogVo entries on top
 * of BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.StockChangeLogVo;

import java.util.List;

/**
 * 库存模块---商品列表返回结果
 */
public class GetStockChangeGoodsListResult extends BaseResult {
    private List<StockChangeLogVo> stockChangeLogGoods;
    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<StockChangeLogVo> getStockChangeLogGoods() {
		return stockChangeLogGoods;
	}
	public void setStockChangeLogGoods(List<StockChangeLogVo> stockChangeLogGoods) {
		this.stockChangeLogGoods = stockChangeLogGoods;
	}
}
