/*
 * Carries a goods sales report: report rows, summary rows and detail rows, plus three overall
 * totals for profit, net sales and net amount. The totals are set separately and are never
 * computed from the lists here, so nothing in this class keeps them in step with the rows.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.GoodsSalesReportVo;
import com.ralsalor.retail.member.data.SaleGoodsSummaryVo;

import java.math.BigDecimal;
import java.util.List;

public class GetGoodSalesResult extends BaseResult {

	private List<GoodsSalesReportVo> reportVoList;
	/**
	 * The summary and detail lists share the element type SaleGoodsSummaryVo. Only the field they
	 * are stored in tells them apart.
	 */
	private List<SaleGoodsSummaryVo> saleGoodsSummaryVoList;
	private List<SaleGoodsSummaryVo> saleGoodsDetailVoList;
	/**
	 * The totals are nullable BigDecimal values, so read them with a null check. Compare them with
	 * compareTo rather than equals when scale may differ.
	 */
	private BigDecimal totalSellProfit;
	private BigDecimal totalNetSales;
	private BigDecimal totalNetAmount;

	public List<SaleGoodsSummaryVo> getSaleGoodsDetailVoList() {
		return saleGoodsDetailVoList;
	}

	public void setSaleGoodsDetailVoList(List<SaleGoodsSummaryVo> saleGoodsDetailVoList) {
		this.saleGoodsDetailVoList = saleGoodsDetailVoList;
	}

	public List<SaleGoodsSummaryVo> getSaleGoodsSummaryVoList() {
		return saleGoodsSummaryVoList;
	}

	public void setSaleGoodsSummaryVoList(List<SaleGoodsSummaryVo> saleGoodsSummaryVoList) {
		this.saleGoodsSummaryVoList = saleGoodsSummaryVoList;
	}

	public List<GoodsSalesReportVo> getReportVoList() {
		return reportVoList;
	}

	public void setReportVoList(List<GoodsSalesReportVo> reportVoList) {
		this.reportVoList = reportVoList;
	}

	public BigDecimal getTotalSellProfit() {
		return totalSellProfit;
	}

	public void setTotalSellProfit(BigDecimal totalSellProfit) {
		this.totalSellProfit = totalSellProfit;
	}

	public BigDecimal getTotalNetSales() {
		return totalNetSales;
	}

	public void setTotalNetSales(BigDecimal totalNetSales) {
		this.totalNetSales = totalNetSales;
	}

	public BigDecimal getTotalNetAmount() {
		return totalNetAmount;
	}

	public void setTotalNetAmount(BigDecimal totalNetAmount) {
		this.totalNetAmount = totalNetAmount;
	}

	
}
