/*
 * Carries one link between a purchasing organisation and a supplying organisation, with the
 * supplier's name, code, contact and phone, as plain serializable properties. Every field is an
 * object type with no default, so each getter returns null until its setter runs.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class PurchaseSupplyVo implements Serializable{
	private String purchaseSupplyId;
	private String entityId;
	private String purchaseOrgId;
	private String supplyOrgId;
	private Byte isValid;
	private String operateType;
	private String supplyName;
	private String supplyCode;
	private String linkMan;
	private String phone;
	public String getPurchaseSupplyId() {
		return purchaseSupplyId;
	}
	public void setPurchaseSupplyId(String purchaseSupplyId) {
		this.purchaseSupplyId = purchaseSupplyId;
	}
	public String getEntityId() {
		return entityId;
	}
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
	public String getPurchaseOrgId() {
		return purchaseOrgId;
	}
	public void setPurchaseOrgId(String purchaseOrgId) {
		this.purchaseOrgId = purchaseOrgId;
	}
	public String getSupplyOrgId() {
		return supplyOrgId;
	}
	public void setSupplyOrgId(String supplyOrgId) {
		this.supplyOrgId = supplyOrgId;
	}
	/**
	 * Returns the Byte as stored, so callers comparing it with a primitive must handle null first;
	 * unboxing a null here throws NullPointerException.
	 */
	public Byte getIsValid() {
		return isValid;
	}
	public void setIsValid(Byte isValid) {
		this.isValid = isValid;
	}
	/**
	 * operateType is free text passed through unchanged; nothing in this class checks its value.
	 */
	public String getOperateType() {
		return operateType;
	}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
	public String getSupplyName() {
		return supplyName;
	}
	public void setSupplyName(String supplyName) {
		this.supplyName = supplyName;
	}
	public String getSupplyCode() {
		return supplyCode;
	}
	public void setSupplyCode(String supplyCode) {
		this.supplyCode = supplyCode;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
