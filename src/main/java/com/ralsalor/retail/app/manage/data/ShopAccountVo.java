/*
 * Serializable holder for one shop account record: entity and shop ids, a shop type, four money
 * amounts, a validity flag, a version counter, two integer timestamps, the operating user and a
 * file path. It has no behaviour beyond field access, so nothing ties the amounts together. Any
 * rule linking balance to balanceTemp, balanceFormal or totalWithdraw has to be kept by callers.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopAccountVo implements Serializable{
	/**
	 * Fixed stream identifier; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -7718470977328579236L;
	/**
	 * Every field is a wrapper or reference type, so an unset field reads back as null rather than
	 * zero. Callers doing arithmetic on the amounts must check for null first.
	 */
	private Integer shopAccountId;
	private String entityId;

	private String shopId;

	private Byte shopType;

	private BigDecimal balanceTemp;

	private BigDecimal balanceFormal;

	private BigDecimal balance;

	private BigDecimal totalWithdraw;

	private Byte isValid;

	private Integer lastVer;

	/**
	 * createTime and opTime are held as Integer, so any time value stored here must fit in the
	 * 32-bit int range.
	 */
	private Integer createTime;

	private Integer opTime;

	private String opUserId;
    private String filePath;

	public Integer getShopAccountId() {
		return shopAccountId;
	}

	public void setShopAccountId(Integer shopAccountId) {
		this.shopAccountId = shopAccountId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public Byte getShopType() {
		return shopType;
	}

	public void setShopType(Byte shopType) {
		this.shopType = shopType;
	}

	public BigDecimal getBalanceTemp() {
		return balanceTemp;
	}

	public void setBalanceTemp(BigDecimal balanceTemp) {
		this.balanceTemp = balanceTemp;
	}

	public BigDecimal getBalanceFormal() {
		return balanceFormal;
	}

	public void setBalanceFormal(BigDecimal balanceFormal) {
		this.balanceFormal = balanceFormal;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getTotalWithdraw() {
		return totalWithdraw;
	}

	public void setTotalWithdraw(BigDecimal totalWithdraw) {
		this.totalWithdraw = totalWithdraw;
	}

	public Byte getIsValid() {
		return isValid;
	}

	public void setIsValid(Byte isValid) {
		this.isValid = isValid;
	}

	public Integer getLastVer() {
		return lastVer;
	}

	public void setLastVer(Integer lastVer) {
		this.lastVer = lastVer;
	}

	public Integer getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public Integer getOpTime() {
		return opTime;
	}

	public void setOpTime(Integer opTime) {
		this.opTime = opTime;
	}

	public String getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
