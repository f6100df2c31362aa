/*
 * Order view that adds shop-side product, logistics, points and fee fields to what OrderBaseVo
 * holds, with no logic beyond getters and setters. Several values appear twice, under a camelCase
 * and a snake_case name: bar code, inner code, style code, has points and consume points. Each
 * pair is two independent fields, so a value written through one setter is not visible through the
 * other getter. Producer and consumer must agree on which spelling they use.
 */
package com.ralsalor.retail.app.manage.data;

import java.math.BigDecimal;

public class ShopOrderVo extends OrderBaseVo {
	private static final long serialVersionUID = 5631686568438753099L;

	private String barCode;

	/**
	 * hasPoints, consumePoints and hbPrice are plain strings, not numbers. Any arithmetic needs
	 * parsing by the caller, and a non-numeric or null value fails there, not here.
	 */
	private String hasPoints;

	private String innerCode;
	private String styleCode;

	private String rejReason;
	private String consumePoints;

	private String hbPrice;

	/**
	 * 收货时间
	 */
	private Long receiving_time ;
	/**
	 * shop_freight is a string, while hang_tag_price, reducePrice, service_charge and
	 * whole_discount_fee are BigDecimal. Freight must therefore be parsed before it can be added
	 * to them.
	 */
	private String shop_freight ;
	/**
	 * By JavaBeans rules a getter such as getStyle_code exposes a property named style_code,
	 * distinct from styleCode exposed by getStyleCode. Mapping by property name therefore fills
	 * only the spelling that matches.
	 */
	private String style_code;
	private BigDecimal hang_tag_price;
	private String inner_code;
	private String send_man;

	private String logistics_no;
	private String logistics_name;
	private String sales_info;
	/**
	 * A Short rather than a boolean, so it can be null when unset; nothing in this class gives
	 * meaning to particular values.
	 */
	private Short is_cash_on_delivery;

	private String has_points;
	private String consume_points;

	private String bar_code;

	/**
	 * reducePrice, service_charge and whole_discount_fee are only stored; nothing here combines
	 * them with a price or computes a total from them.
	 */
	private BigDecimal reducePrice;


	private BigDecimal service_charge;


	private BigDecimal whole_discount_fee;

	public String getHbPrice() {
		return hbPrice;
	}

	public void setHbPrice(String hbPrice) {
		this.hbPrice = hbPrice;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * The field is declared after its accessors. Java resolves members regardless of declaration
	 * order, so getSku and setSku work on it normally.
	 */
	private String sku;


	public String getConsume_points() {
		return consume_points;
	}

	public void setConsume_points(String consume_points) {
		this.consume_points = consume_points;
	}

	public BigDecimal getReducePrice() {
		return reducePrice;
	}

	public void setReducePrice(BigDecimal reducePrice) {
		this.reducePrice = reducePrice;
	}

	public BigDecimal getService_charge() {
		return service_charge;
	}

	public void setService_charge(BigDecimal service_charge) {
		this.service_charge = service_charge;
	}

	public BigDecimal getWhole_discount_fee() {
		return whole_discount_fee;
	}

	public void setWhole_discount_fee(BigDecimal whole_discount_fee) {
		this.whole_discount_fee = whole_discount_fee;
	}


	public Long getReceiving_time() {
		return receiving_time;
	}

	public void setReceiving_time(Long receiving_time) {
		this.receiving_time = receiving_time;
	}

	public Short getIs_cash_on_delivery() {
		return is_cash_on_delivery;
	}

	public void setIs_cash_on_delivery(Short is_cash_on_delivery) {
		this.is_cash_on_delivery = is_cash_on_delivery;
	}

	public String getSales_info() {
		return sales_info;
	}

	public void setSales_info(String sales_info) {
		this.sales_info = sales_info;
	}

	public String getLogistics_name() {
		return logistics_name;
	}

	public void setLogistics_name(String logistics_name) {
		this.logistics_name = logistics_name;
	}

	public String getLogistics_no() {
		return logistics_no;
	}

	public void setLogistics_no(String logistics_no) {
		this.logistics_no = logistics_no;
	}

	public String getSend_man() {
		return send_man;
	}

	public void setSend_man(String send_man) {
		this.send_man = send_man;
	}

	public String getInner_code() {
		return inner_code;
	}

	public void setInner_code(String inner_code) {
		this.inner_code = inner_code;
	}

	public BigDecimal getHang_tag_price() {
		return hang_tag_price;
	}

	public void setHang_tag_price(BigDecimal hang_tag_price) {
		this.hang_tag_price = hang_tag_price;
	}

	public String getStyle_code() {
		return style_code;
	}

	public void setStyle_code(String style_code) {
		this.style_code = style_code;
	}

	public String getShop_freight() {
		return shop_freight;
	}

	public void setShop_freight(String shop_freight) {
		this.shop_freight = shop_freight;
	}

	public String getInnerCode() {
		return innerCode;
	}

	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}

	public String getHasPoints() {
		return hasPoints;
	}

	public void setHasPoints(String hasPoints) {
		this.hasPoints = hasPoints;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getRejReason() {
		return rejReason;
	}

	public void setRejReason(String rejReason) {
		this.rejReason = rejReason;
	}

	public String getConsumePoints() {
		return consumePoints;
	}

	public void setConsumePoints(String consumePoints) {
		this.consumePoints = consumePoints;
	}

	public String getStyleCode() {
		return styleCode;
	}

	public void setStyleCode(String styleCode) {
		this.styleCode = styleCode;
	}

	public String getHas_points() {
		return has_points;
	}

	public void setHas_points(String has_points) {
		this.has_points = has_points;
	}

	public String getBar_code() {
		return bar_code;
	}

	public void setBar_code(String bar_code) {
		this.bar_code = bar_code;
	}

}
