/*
 * Carries the list of exchangeable gift goods over BaseRemoteBo. ExchangeGoodsSearchResults
 * differs: it extends BaseResult and adds a pageSize.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;

import java.util.List;

/**
 * 
 * 可兑换商品数据传送实体
 *
 */
public class GiftExchangeResults extends BaseRemoteBo{
	
	private List<GoodsGiftVo> goodsGiftList;

	public List<GoodsGiftVo> getGoodsGiftList() {
		return goodsGiftList;
	}

	public void setGoodsGiftList(List<GoodsGiftVo> goodsGiftList) {
		this.goodsGiftList = goodsGiftList;
	}

	

}
