/*
 * Holds one price rule: an id, flag and scheme codes, a discount rate and a sale price, a start
 * and end time, and a version. The single constructor takes all eleven values in declaration order
 * and assigns each to its field; because a constructor is declared, Java supplies no no-argument
 * one, so every instance is built with all values given, and setters can change any of them
 * afterwards.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class PriceRuleVo extends BaseRemoteBo {
	/**
	 * Argument order matters: isMember, isShop, isWeiXin, saleScheme and shopPriceScheme are all
	 * Short, so passing two of them swapped compiles without error.
	 */
	public PriceRuleVo(String priceId, Short isMember, Short isShop, Short isWeiXin, Short saleScheme,
			Short shopPriceScheme, BigDecimal discountRate, BigDecimal salePrice, Long startTime, Long endTime,
			Long lastVer) {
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
	/**
	 * Fields are package-private, so classes in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	String priceId;
	Short isMember;
	Short isShop;
	Short isWeiXin;
	Short saleScheme;
	Short shopPriceScheme;
	BigDecimal discountRate;
	BigDecimal salePrice;
	Long startTime;
	Long endTime;
	Long lastVer;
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
