/*
 * Carries one set of gift goods found by a search, plus a pageSize value, on top of BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.point.GoodsGiftVo;

import java.util.List;

/**
 * 
 * 搜索可能兑换商品数据传送实体
 *
 */
public class ExchangeGoodsSearchResults extends BaseResult{
	
	private List<GoodsGiftVo> goodsGiftList;
	/**
	 * A nullable Integer; unboxing it while unset throws NullPointerException.
	 */
	private Integer pageSize;
	public List<GoodsGiftVo> getGoodsGiftList() {
		return goodsGiftList;
	}
	public void setGoodsGiftList(List<GoodsGiftVo> goodsGiftList) {
		this.goodsGiftList = goodsGiftList;
	}
	/**
	 * @return 页数
	 */
	public Integer getPageSize() {
		return pageSize;
	}
	/**
	 * @param pageSize 页数
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	

}
