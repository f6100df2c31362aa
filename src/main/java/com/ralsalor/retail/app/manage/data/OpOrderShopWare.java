/*
 * Holds one line of goods on a shop order: its code, name, type, supply price, quantity and
 * virtualStoreStatus, all reached only through getter/setter pairs with no checks and no computed
 * totals.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class OpOrderShopWare implements Serializable {
	
	/**
	 * Explicit stream identifier, so adding fields keeps older serialized instances readable;
	 * changing this value breaks that.
	 */
	private static final long serialVersionUID = -4152182742661394936L;

	private String opOrderShopId ;
	
	private String code ;
	//商品供货价
	private BigDecimal supplyPrice ;
	//商品数量
	private BigDecimal number ;
	//商品类型
	private Byte shopType ;
	//名称
	private String name ;
	
	private String virtualStoreStatus;
	
	public String getOpOrderShopId() {
		return opOrderShopId;
	}
	public void setOpOrderShopId(String opOrderShopId) {
		this.opOrderShopId = opOrderShopId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public BigDecimal getSupplyPrice() {
		return supplyPrice;
	}
	public void setSupplyPrice(BigDecimal supplyPrice) {
		this.supplyPrice = supplyPrice;
	}
	public BigDecimal getNumber() {
		return number;
	}
	/**
	 * Quantity is a BigDecimal, so fractional amounts such as 1.5 are allowed; any line total,
	 * such as supplyPrice times number, is left to callers.
	 */
	public void setNumber(BigDecimal number) {
		this.number = number;
	}
	public Byte getShopType() {
		return shopType;
	}
	public void setShopType(Byte shopType) {
		this.shopType = shopType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

    public String getVirtualStoreStatus() {
        return virtualStoreStatus;
    }

    public void setVirtualStoreStatus(String virtualStoreStatus) {
        this.virtualStoreStatus = virtualStoreStatus;
    }
	
	
}
