/*
 * Describes one split of an order between an outgoing shop and an incoming shop: identifiers,
 * amounts, status codes and timestamps, plus the per-line details both as a typed list and as a
 * separate text field. It is a plain serializable bean; every member is a private field with a
 * getter and setter, none of which validate, copy or derive anything, so all values start null and
 * stay exactly as set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDivideVo implements Serializable {
    /**
     * Fixed stream identifier; instances serialized earlier only deserialize while this value and
     * the field types stay compatible.
     */
    private static final long         serialVersionUID = 2580328584167540208L;

    private String                    orderDivideId;

    private String                    entityId;

    private String                    outShopId;

    private String                    inShopId;

    private Byte                      outShopType;

    private String                    divideNo;

    /**
     * sum, supplyMoney, freight and supplyNum are separate BigDecimal fields; no code here relates
     * them, so a caller that changes one amount must update any others that depend on it.
     */
    private BigDecimal                sum;

    private String                    orderId;

    private Long                      opTime;

    private Byte                      divideStatus;

    private Byte                      sendType;

    private BigDecimal                supplyMoney;

    private BigDecimal                freight;

    private String                    expansion;

    /**
     * The setter stores the caller's list reference as is, and the getter hands out that same live
     * list, so later changes to it by either side are visible through this object.
     */
    private List<OrderDivideDetailVo> orderDivideDetailVoList;

    /**
     * Kept as one String alongside the typed list; setting either leaves the other untouched, so
     * code that fills both must keep them in step.
     */
    private String                    instanceVoJsonList;

    private BigDecimal                supplyNum;
    
    private String shopName;
    private Byte isValid;
    /**
     * The times and lastVer are boxed Longs, so an unset value is null rather than 0 and must be
     * null-checked before unboxing.
     */
    private Long createTime;
    private Long lastVer;
    private String opUserId;

    public String getOrderDivideId() {
        return orderDivideId;
    }

    public void setOrderDivideId(String orderDivideId) {
        this.orderDivideId = orderDivideId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getOutShopId() {
        return outShopId;
    }

    public void setOutShopId(String outShopId) {
        this.outShopId = outShopId;
    }

    public String getInShopId() {
        return inShopId;
    }

    public void setInShopId(String inShopId) {
        this.inShopId = inShopId;
    }

    public Byte getOutShopType() {
        return outShopType;
    }

    public void setOutShopType(Byte outShopType) {
        this.outShopType = outShopType;
    }

    public String getDivideNo() {
        return divideNo;
    }

    public void setDivideNo(String divideNo) {
        this.divideNo = divideNo;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Byte getDivideStatus() {
        return divideStatus;
    }

    public void setDivideStatus(Byte divideStatus) {
        this.divideStatus = divideStatus;
    }

    public Byte getSendType() {
        return sendType;
    }

    public void setSendType(Byte sendType) {
        this.sendType = sendType;
    }

    public BigDecimal getSupplyMoney() {
        return supplyMoney;
    }

    public void setSupplyMoney(BigDecimal supplyMoney) {
        this.supplyMoney = supplyMoney;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public List<OrderDivideDetailVo> getOrderDivideDetailVoList() {
        return orderDivideDetailVoList;
    }

    public void setOrderDivideDetailVoList(List<OrderDivideDetailVo> orderDivideDetailVoList) {
        this.orderDivideDetailVoList = orderDivideDetailVoList;
    }

    public String getInstanceVoJsonList() {
        return instanceVoJsonList;
    }

    public void setInstanceVoJsonList(String instanceVoJsonList) {
        this.instanceVoJsonList = instanceVoJsonList;
    }

    public BigDecimal getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(BigDecimal supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * isValid is a Byte code rather than a boolean, so besides its coded values it can also be
     * null when never set.
     */
    public Byte getIsValid() {
        return isValid;
    }

    public void setIsValid(Byte isValid) {
        this.isValid = isValid;
    }

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getOpTime() {
		return opTime;
	}

	public void setOpTime(Long opTime) {
		this.opTime = opTime;
	}

	public Long getLastVer() {
		return lastVer;
	}

	public void setLastVer(Long lastVer) {
		this.lastVer = lastVer;
	}

	public String getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}

    
}
