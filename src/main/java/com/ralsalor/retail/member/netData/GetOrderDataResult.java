/*
 * Holds a result made of two element lists, two Integer counts, two BigDecimal totals and one
 * Long, each stored and returned without computation.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.data.SupplyGoodsVo;
import java.math.BigDecimal;
import java.util.List;

public class GetOrderDataResult extends BaseResult {
    /**
     * allcount and count are separate values, and neither is derived from the size of either list,
     * so they can disagree with getOrderReportVoList().size().
     */
    private Integer allcount;
    private BigDecimal allSale;
    /**
     * The setter keeps the caller's list reference, so later edits to that list show through the
     * getter; a null list stays null rather than becoming empty.
     */
    private List<OrderReportVo> orderReportVoList;
    private Long lastTime;
    private List<SupplyGoodsVo> supplyGoodsList;
    private Integer count;
    /**
     * allSale and allMoney are independent BigDecimals; neither is summed from the list entries
     * here.
     */
    private BigDecimal allMoney;

    public Integer getAllcount() {
        return allcount;
    }

    public void setAllcount(Integer allcount) {
        this.allcount = allcount;
    }

    public BigDecimal getAllSale() {
        return allSale;
    }

    public void setAllSale(BigDecimal allSale) {
        this.allSale = allSale;
    }

    public List<OrderReportVo> getOrderReportVoList() {
        return orderReportVoList;
    }

    public void setOrderReportVoList(List<OrderReportVo> orderReportVoList) {
        this.orderReportVoList = orderReportVoList;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public List<SupplyGoodsVo> getSupplyGoodsList() {
        return supplyGoodsList;
    }

    public void setSupplyGoodsList(List<SupplyGoodsVo> supplyGoodsList) {
        this.supplyGoodsList = supplyGoodsList;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public BigDecimal getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(BigDecimal allMoney) {
        this.allMoney = allMoney;
    }
}
