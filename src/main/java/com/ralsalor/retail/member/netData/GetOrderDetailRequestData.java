/*
 * Request parameters for fetching one order's detail: ids for the order, waternumber, entity, shop
 * entity and shop, a purchase goods id, an order kind and a search type. Every field is a nullable
 * wrapper or String. The class adds only accessors to BaseRequestData and checks nothing.
 */
package com.ralsalor.retail.member.netData;

public class GetOrderDetailRequestData extends BaseRequestData {
    // 单据id
    private String orderId;
    // 流水号
    private String waternumber;
    // 实体id
    private String entityId;
    //实体店铺id
    private String shopEntityId;
    // 采购单商品id
    private Integer supplyGoodsId;
    // 单据类型
    private Byte orderKind;
    
    /**
     * Held apart from entityId and shopEntityId; the class does not relate the three ids.
     */
    private String shopId;
    
    /** 搜索类型 */
	private Integer searchType;


	/**
	 * searchType here is an Integer, while CanExGoodsSearchParams holds its searchType as a
	 * String, so values cannot be passed between the two without conversion.
	 */
	public Integer getSearchType() {
		return searchType;
	}


	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
	}


	/**
     * @return the waternumber
     */
    public String getWaternumber() {
        return waternumber;
    }

    /**
     * @param waternumber the waternumber to set
     */
    public void setWaternumber(String waternumber) {
        this.waternumber = waternumber;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

	/**
	 * @return 采购单商品id
	 */
	public Integer getSupplyGoodsId() {
		return supplyGoodsId;
	}

	/**
	 * @param supplyGoodsId 采购单商品id
	 */
	public void setSupplyGoodsId(Integer supplyGoodsId) {
		this.supplyGoodsId = supplyGoodsId;
	}

	public String getShopEntityId() {
		return shopEntityId;
	}

	public void setShopEntityId(String shopEntityId) {
		this.shopEntityId = shopEntityId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public Byte getOrderKind() {
		// A Byte, so it holds values from -128 to 127, or null when unset.
		return orderKind;
	}

	public void setOrderKind(Byte orderKind) {
		this.orderKind = orderKind;
	}
    
    public String getShopId() {
        return shopId;
    }


    
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

	
}
