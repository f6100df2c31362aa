/*
 * Collects the filters for exporting member information: keywords, card kind, an email, status, an
 * activity time range, age group, creation way, shop and a disposeName. All are wrappers or
 * Strings left null until set. The class neither validates nor combines them.
 */
package com.ralsalor.retail.member.netData;

public class ExportUserInfoParams extends BaseRequestData{

	private String keywords;
	private String kindCardId;
	private String email;
	private Integer statusCondition;
	/**
	 * The start and end bounds are separate nullable Longs. Nothing here checks that start is not
	 * after end, or that both are set together.
	 */
	private Long startActiveTime;
	private Long endActiveTime;
	// 会员年龄集合（字典表）
	private Integer birthdayTime;
	// 会员创建方式
	private Integer createWay;
	private String shopId;
	
	/**
	 * Stored and returned as given; no rule in this class links it to the other filters.
	 */
	private String disposeName;
	
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getKindCardId() {
		return kindCardId;
	}
	public void setKindCardId(String kindCardId) {
		this.kindCardId = kindCardId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Integer getStatusCondition() {
		return statusCondition;
	}
	public void setStatusCondition(Integer statusCondition) {
		this.statusCondition = statusCondition;
	}
	public Long getStartActiveTime() {
		return startActiveTime;
	}
	public void setStartActiveTime(Long startActiveTime) {
		this.startActiveTime = startActiveTime;
	}
	public Long getEndActiveTime() {
		return endActiveTime;
	}
	public void setEndActiveTime(Long endActiveTime) {
		this.endActiveTime = endActiveTime;
	}
	public Integer getCreateWay() {
		return createWay;
	}
	public void setCreateWay(Integer createWay) {
		this.createWay = createWay;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getDisposeName() {
		return disposeName;
	}
	public void setDisposeName(String disposeName) {
		this.disposeName = disposeName;
	}
	public Integer getBirthdayTime() {
		return birthdayTime;
	}
	public void setBirthdayTime(Integer birthdayTime) {
		this.birthdayTime = birthdayTime;
	}
	
}
