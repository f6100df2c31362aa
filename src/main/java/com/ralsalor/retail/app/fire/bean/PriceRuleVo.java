/*
 * Holds one price tier rule: which buyers it covers through the isMember, isShop and isWeiXin
 * flags, how the sale price is formed, the shop price scheme, a time window and a version. A
 * single constructor sets all eleven fields, and the accessors pass values through unchanged.
 */
package com.ralsalor.retail.app.fire.bean;

import java.math.BigDecimal;

public class PriceRuleVo {
	String priceId;// 价格档的id
	Short isMember;// 是否是会员：0不是，1是
	Short isShop;// 是否是店；0不是，1是
	Short isWeiXin;// 是否是微信；0不是，1是
	Short saleScheme;// 销售规则：0打折，1锁定
	Short shopPriceScheme;// 店和微信价格档的规则：0价差，1锁定
	/**
	 * discountRate and salePrice are both stored whatever saleScheme says; this class does not
	 * pick one or check that the unused one is null.
	 */
	BigDecimal discountRate;// 折扣率
	BigDecimal salePrice;// 销售价
	/**
	 * Nullable Long values; this class neither converts them nor checks that startTime comes
	 * before endTime.
	 */
	Long startTime;// 开始时间
	Long endTime;// 结束时间
	Long lastVer;// 版本号
	/**
	 * Arguments follow field order; the five Short flags sit side by side, so swapping two of them
	 * compiles and is not detected.
	 */
	public PriceRuleVo(String priceId, Short isMember, Short isShop, Short isWeiXin, Short saleScheme, Short shopPriceScheme,
                       BigDecimal discountRate, BigDecimal salePrice, Long startTime, Long endTime, Long lastVer) {
		this.priceId = priceId;
		this.isMember = isMember;
		this.isShop = isShop;
		this.isWeiXin = isWeiXin;
		this.saleScheme = saleScheme;
		this.shopPriceScheme = shopPriceScheme;
		this.discountRate = discountRate;
		this.salePrice = salePrice;
		this.startTime = startTime;
		this.endTime = endTime;
		this.lastVer = lastVer;
	}
	public String getPriceId() {
		return priceId;
	}
	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}
	public Short getIsMember() {
		return isMember;
	}
	public void setIsMember(Short isMember) {
		this.isMember = isMember;
	}
	public Short getIsShop() {
		return isShop;
	}
	public void setIsShop(Short isShop) {
		this.isShop = isShop;
	}
	public Short getIsWeiXin() {
		return isWeiXin;
	}
	public void setIsWeiXin(Short isWeiXin) {
		this.isWeiXin = isWeiXin;
	}
	public Short getSaleScheme() {
		return saleScheme;
	}
	public void setSaleScheme(Short saleScheme) {
		this.saleScheme = saleScheme;
	}
	public Short getShopPriceScheme() {
		return shopPriceScheme;
	}
	public void setShopPriceScheme(Short shopPriceScheme) {
		this.shopPriceScheme = shopPriceScheme;
	}
	public BigDecimal getDiscountRate() {
		return discountRate;
	}
	public void setDiscountRate(BigDecimal discountRate) {
		this.discountRate = discountRate;
	}
	public BigDecimal getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public Long getLastVer() {
		return lastVer;
	}
	public void setLastVer(Long lastVer) {
		this.lastVer = lastVer;
	}

}
