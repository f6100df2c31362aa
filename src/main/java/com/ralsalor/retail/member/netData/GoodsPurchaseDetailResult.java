/*
 * Carries a goods purchase detail: a list of purchase entries, return totals by amount and by
 * quantity, stock-in totals by amount and by quantity, and an image URL. The four totals are
 * BigDecimal values set separately from the list. Nothing here sums the list or checks that the
 * totals match it.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品进货详情-result
 * 
 */
public class GoodsPurchaseDetailResult extends BaseRemoteBo {

	/** 商品进货详情集合 */
	private List<SupplyPurchaseVo> goodsPurchaseDetail;

	/** 退货总金额 */
	private BigDecimal totalReturnAmount;

	/** 退货总数量 */
	private BigDecimal totalReturnNum;

	/** 入库金额合计 */
	private BigDecimal totalStockAmount;

	/** 入库数量合计 */
	private BigDecimal totalStockNum;

	/** 图片url */
	private String imgUrl;
	
	/**
	 * @return 商品进货详情集合
	 */
	public List<SupplyPurchaseVo> getGoodsPurchaseDetail() {
		return goodsPurchaseDetail;
	}

	/**
	 * @param goodsPurchaseDetail 商品进货详情集合
	 */
	public void setGoodsPurchaseDetail(List<SupplyPurchaseVo> goodsPurchaseDetail) {
		this.goodsPurchaseDetail = goodsPurchaseDetail;
	}

	/**
	 * @return 退货总金额
	 */
	public BigDecimal getTotalReturnAmount() {
		return totalReturnAmount;
	}

	/**
	 * @param totalReturnAmount 退货总金额
	 */
	public void setTotalReturnAmount(BigDecimal totalReturnAmount) {
		this.totalReturnAmount = totalReturnAmount;
	}

	/**
	 * @return 退货总数量
	 */
	public BigDecimal getTotalReturnNum() {
		// Quantities are BigDecimal rather than integers, so fractional quantities such as 2.5 can
		// be carried.
		return totalReturnNum;
	}

	/**
	 * @param totalReturnNum 退货总数量
	 */
	public void setTotalReturnNum(BigDecimal totalReturnNum) {
		this.totalReturnNum = totalReturnNum;
	}

	/**
	 * @return 入库金额合计
	 */
	public BigDecimal getTotalStockAmount() {
		// Returned as stored; a null total and a zero total are different states to callers.
		return totalStockAmount;
	}

	/**
	 * @param totalStockAmount 入库金额合计
	 */
	public void setTotalStockAmount(BigDecimal totalStockAmount) {
		this.totalStockAmount = totalStockAmount;
	}

	/**
	 * @return 入库数量合计
	 */
	public BigDecimal getTotalStockNum() {
		return totalStockNum;
	}

	/**
	 * @param totalStockNum 入库数量合计
	 */
	public void setTotalStockNum(BigDecimal totalStockNum) {
		this.totalStockNum = totalStockNum;
	}

	/**
	 * @return 图片url
	 */
	public String getImgUrl() {
		// The URL string is passed through untouched; it is not parsed or checked here.
		return imgUrl;
	}

	/**
	 * @param imgUrl 图片url
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
}
