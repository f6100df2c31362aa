/*
 * Carries one order's detail: a header object, its detail rows, purchase goods details, and
 * settlement and operation entries. Settlements and operation entries are lists of MapUtilVo here,
 * unlike the Map fields of the same names in CardTranRecordDetailResult, so code moving data
 * between the two must convert each entry. Every field is stored and returned by reference and may
 * be null until set.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.MapUtilVo;
import com.ralsalor.retail.member.data.OrderReportDetailVo;
import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.data.SupplyGoodsDetailVo;

import java.util.List;

public class GetOrderDetailResult extends BaseResult {

    /**
     * The header and the row list are set independently, with no check that the rows belong to
     * this header.
     */
    private OrderReportVo orderReportVo;
    private List<OrderReportDetailVo> orderDetailReportVoList;
    // 采购单商品详情列表
    private List<SupplyGoodsDetailVo> supplyGoodsDetailList;
    // 结算信息列表
    private List<MapUtilVo> settlements;
    // 操作信息列表
    private List<MapUtilVo> userorderopt;


    /**
     * @return the orderDetailReportVoList
     */
    public List<OrderReportDetailVo> getOrderDetailReportVoList() {
        return orderDetailReportVoList;
    }

    /**
     * @param orderDetailReportVoList the orderDetailReportVoList to set
     */
    public void setOrderDetailReportVoList(List<OrderReportDetailVo> orderDetailReportVoList) {
        this.orderDetailReportVoList = orderDetailReportVoList;
    }

    /**
     * @return the orderReportVo
     */
    public OrderReportVo getOrderReportVo() {
        return orderReportVo;
    }

    /**
     * @param orderReportVo the orderReportVo to set
     */
    public void setOrderReportVo(OrderReportVo orderReportVo) {
        this.orderReportVo = orderReportVo;
    }

    /**
     * @return 采购单商品详情列表
     */
    public List<SupplyGoodsDetailVo> getSupplyGoodsDetailList() {
        return supplyGoodsDetailList;
    }

    /**
     * @param supplyGoodsDetailList 采购单商品详情列表
     */
    public void setSupplyGoodsDetailList(List<SupplyGoodsDetailVo> supplyGoodsDetailList) {
        // Stores the list reference as given; an empty list and null remain distinct for callers.
        this.supplyGoodsDetailList = supplyGoodsDetailList;
    }

    /**
     * @return 结算信息列表
     */
    public List<MapUtilVo> getSettlements() {
        return settlements;
    }

    /**
     * @param settlements 结算信息列表
     */
    public void setSettlements(List<MapUtilVo> settlements) {
        this.settlements = settlements;
    }

    /**
     * @return 操作信息列表
     */
    public List<MapUtilVo> getUserorderopt() {
        return userorderopt;
    }

    /**
     * @param userorderopt 操作信息列表
     */
    public void setUserorderopt(List<MapUtilVo> userorderopt) {
        // A list keeps entries in the order supplied, so callers can rely on that sequence.
        this.userorderopt = userorderopt;
    }


}
