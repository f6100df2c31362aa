/*
 * Bundles the data for a stock adjustment: a list of adjustment headers, one header, its detail
 * lines and its operation log, plus a separate detail list and header used for cost-price
 * adjustment bills. Each field is independent storage behind a getter/setter pair, and nothing
 * here keeps a header and its details in step.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.StockAdjustVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class StockAdjustDetailListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 8085112998982759040L;

    /**
     * List of adjustment headers, kept apart from the single stockAdjustVo header below.
     */
    private List<StockAdjustVo> stockAdjustList;
    /**
     * Detail lines for a stock adjustment; the cost-price detail list below uses the same element
     * type but has its own field.
     */
    private List<StockAdjustDetailVo> stockAdjustDetailVoList;
    /**
     * 调整头数据
     */
    private StockAdjustVo stockAdjustVo;
    /**
     * 操作记录
     */
    private List<BillsOpLogVo> billsOpLogVoList;

    /**
     * 查询调价单据明细数据用
     */
    private List<StockAdjustDetailVo> costPriceOpDetailVoList;

    /**
     * 上传调价单据头数据用
     */
    private CostPriceAdjustVo costPriceOpBillsVo;

    public List<StockAdjustVo> getStockAdjustList() {
        return stockAdjustList;
    }

    public void setStockAdjustList(List<StockAdjustVo> stockAdjustList) {
        this.stockAdjustList = stockAdjustList;
    }

    public List<StockAdjustDetailVo> getStockAdjustDetailVoList() {
        return stockAdjustDetailVoList;
    }

    public void setStockAdjustDetailVoList(
            List<StockAdjustDetailVo> stockAdjustDetailVoList) {
        this.stockAdjustDetailVoList = stockAdjustDetailVoList;
    }

    public StockAdjustVo getStockAdjustVo() {
        return stockAdjustVo;
    }

    public void setStockAdjustVo(StockAdjustVo stockAdjustVo) {
        this.stockAdjustVo = stockAdjustVo;
    }

    public List<BillsOpLogVo> getBillsOpLogVoList() {
        return billsOpLogVoList;
    }

    public void setBillsOpLogVoList(List<BillsOpLogVo> billsOpLogVoList) {
        this.billsOpLogVoList = billsOpLogVoList;
    }

    /**
     * Uses the same StockAdjustDetailVo element type as getStockAdjustDetailVoList but reads a
     * different field, so filling one list does not fill the other.
     */
    public List<StockAdjustDetailVo> getCostPriceOpDetailVoList() {
        return costPriceOpDetailVoList;
    }

    public void setCostPriceOpDetailVoList(List<StockAdjustDetailVo> costPriceOpDetailVoList) {
        this.costPriceOpDetailVoList = costPriceOpDetailVoList;
    }

    public CostPriceAdjustVo getCostPriceOpBillsVo() {
        return costPriceOpBillsVo;
    }

    public void setCostPriceOpBillsVo(CostPriceAdjustVo costPriceOpBillsVo) {
        this.costPriceOpBillsVo = costPriceOpBillsVo;
    }
}
