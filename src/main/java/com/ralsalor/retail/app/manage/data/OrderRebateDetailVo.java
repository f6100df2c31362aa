/*
 * Summarizes one order for rebate work: order identity and kind, totals, supply, return and rebate
 * amounts, rate, profit, status, pay mode and times, plus its goods lines as a list of
 * OrderRebateInstanceVo. It is a serializable bean whose members are plain getter/setter pairs;
 * nothing here computes the rebate amounts from the rate or totals, so each figure holds only what
 * a caller stored.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape and any member
 * change alters it for serialized copies.
 */
public class OrderRebateDetailVo implements Serializable{
	private Integer id;
	//订单类型 0联采订单1经销订单2出货订单
	private Byte orderKind;
	
	//返点的订单编号 (供货商)
	private String orderId;
	
	//订单编号（供货商订单编号）
	private String orderCode;
	
	//所属的商家(区域)编号 (母公司)
	private String outType;
	
	//订单总金额（供货金额）
	private BigDecimal orderTotalFee;
	
	//返点订单金额
	private BigDecimal rebateFee;
	
	//上级返点金额
	private BigDecimal weiPlatformFee;
	
	//返点率
	private BigDecimal rebateRate;
	
	//订单状态 psb订单状态：(0开单,1结单,2正在配货，3已配完，4正在配送，5已配送，6已收货)， 联盟订单：(0开单，1供货，2：已铺货、3：收款)
	private String orderStatus;
	
	//净利润
	private BigDecimal marginProfit;
	
	//供货价
	private BigDecimal supplyFee;
	
	//退货金额
	private BigDecimal returnFee;
	
	//返点金额
	private BigDecimal outFee;

	//是否返点生成   0:未处理 ;1：已处理
	private Byte rebateState;
	
	/**
	 * The list is stored and returned by reference, so edits to it after setInstances are seen by
	 * every holder of this object.
	 */
	private List<OrderRebateInstanceVo> instances;
	
	/**
	 * rebateOrderFee, rebateFee, outFee and weiPlatformFee are separate amounts with no link in
	 * code; updating one does not update the others.
	 */
	private BigDecimal rebateOrderFee;
	
	//订单付款方式
	private Byte payMode;
	
	/**
	 * createTime is held as an Integer whereas openTime is a Long, so a Long time copied into
	 * createTime must be narrowed and keeps its value only if it fits the int range.
	 */
	private Integer createTime;
	//订单支付成功时间
	private Long openTime;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public BigDecimal getRebateOrderFee() {
		return rebateOrderFee;
	}
	public void setRebateOrderFee(BigDecimal rebateOrderFee) {
		this.rebateOrderFee = rebateOrderFee;
	}
	public BigDecimal getRebateFee() {
		return rebateFee;
	}
	public void setRebateFee(BigDecimal rebateFee) {
		this.rebateFee = rebateFee;
	}
	public BigDecimal getWeiPlatformFee() {
		return weiPlatformFee;
	}
	public void setWeiPlatformFee(BigDecimal weiPlatformFee) {
		this.weiPlatformFee = weiPlatformFee;
	}
	/**
	 * rebateState carries the 0 and 1 codes from its field note; as a Byte it is null until set,
	 * which is neither code.
	 */
	public Byte getRebateState() {
		return rebateState;
	}
	public void setRebateState(Byte rebateState) {
		this.rebateState = rebateState;
	}
	public BigDecimal getRebateRate() {
		return rebateRate;
	}
	public void setRebateRate(BigDecimal rebateRate) {
		this.rebateRate = rebateRate;
	}
	public BigDecimal getMarginProfit() {
		return marginProfit;
	}
	public void setMarginProfit(BigDecimal marginProfit) {
		this.marginProfit = marginProfit;
	}
	public BigDecimal getSupplyFee() {
		return supplyFee;
	}
	public void setSupplyFee(BigDecimal supplyFee) {
		this.supplyFee = supplyFee;
	}
	public BigDecimal getReturnFee() {
		return returnFee;
	}
	public void setReturnFee(BigDecimal returnFee) {
		this.returnFee = returnFee;
	}
	public Integer getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public BigDecimal getOrderTotalFee() {
		return orderTotalFee;
	}
	public void setOrderTotalFee(BigDecimal orderTotalFee) {
		this.orderTotalFee = orderTotalFee;
	}
	public BigDecimal getOutFee() {
		return outFee;
	}
	public void setOutFee(BigDecimal outFee) {
		this.outFee = outFee;
	}
	public String getOutType() {
		return outType;
	}
	public void setOutType(String outType) {
		this.outType = outType;
	}
	public Byte getOrderKind() {
		return orderKind;
	}
	public void setOrderKind(Byte orderKind) {
		this.orderKind = orderKind;
	}
	public Byte getPayMode() {
		return payMode;
	}
	public void setPayMode(Byte payMode) {
		this.payMode = payMode;
	}
	public Long getOpenTime() {
		return openTime;
	}
	public void setOpenTime(Long openTime) {
		this.openTime = openTime;
	}
	public List<OrderRebateInstanceVo> getInstances() {
		return instances;
	}
	public void setInstances(List<OrderRebateInstanceVo> instances) {
		this.instances = instances;
	}
	
}
