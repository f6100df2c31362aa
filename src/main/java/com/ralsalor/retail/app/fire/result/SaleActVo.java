/*
 * Carries one sales activity as a Serializable value object: its ids and name, member, shop and
 * Weixin settings, date range, status and type flags, and a version number. It also holds owner
 * organisation, kind-card and day data. The 16-argument constructor fills the core fields, and the
 * rest are filled afterwards through setters. An object is complete only once both steps have run,
 * and the class does no more than store and return values.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SalesKindCardVo;

import java.io.Serializable;
import java.util.List;

public class SaleActVo implements Serializable{

    /**
     * Primitive byte, so it can never be null; the constructor does not touch it, so it stays 0
     * until setOwnOrg is called.
     */
    private byte            ownOrg = 0;


    private String saleActId;

    private String code;

    private String name;

    /**
     * isMember and the shop and Weixin flags below are boxed Short values, so any of them is null
     * when the constructor gets null; readers must check before unboxing.
     */
    private Short isMember;

    private Short isShop;

    private Short shopPriceScheme;

    private Short shopDoubleDiscount;

    private Short isWeixin;

    private Short weixinPriceScheme;

    private Short weixinDoubleDiscount;

    private Long startDate;

    private Long endDate;

    private Short salesStatus;

    private Short salesType;

    private Short shopFlag;

    /**
     * This field is exposed through two accessor pairs, getLastver/setLastver and
     * getLastVer/setLastVer, so bean tools see both a lastver and a lastVer property backed by the
     * same value.
     */
    private Long lastver;
    
    /** 是否可以参与优惠券活动 */
    private Short couponActive;
    
    /**
     * Like couponActive, this is not a constructor parameter and stays null until its setter runs.
     */
    private Short isCanDeal;
    
    public Long getLastver() {
        return lastver;
    }

    public void setLastver(Long lastver) {
        this.lastver = lastver;
    }
    
    public Short getCouponActive() {
        return couponActive;
    }

    public void setCouponActive(Short couponActive) {
        this.couponActive = couponActive;
    }
    
    public Short getIsCanDeal() {
        return isCanDeal;
    }

    public void setIsCanDeal(Short isCanDeal) {
        this.isCanDeal = isCanDeal;
    }
     
    /**
     * As the only constructor, this must receive all 16 values in this exact order. Seven Short
     * parameters in a row, from isMember to weixinDoubleDiscount, plus startDate and endDate,
     * share types, so a swapped argument still compiles. Fields not listed here keep their
     * defaults: null for boxed types, and 0 for ownOrg and createEntityType.
     */
    public SaleActVo(String saleActId, String code, String name, Short isMember, Short isShop,
                     Short shopPriceScheme, Short shopDoubleDiscount, Short isWeixin,
                     Short weixinPriceScheme, Short weixinDoubleDiscount, Long startDate,
                     Long endDate, Short salesStatus, Short salesType, Short shopFlag, Long lastver) {
        this.saleActId = saleActId;
        this.code = code;
        this.name = name;
        this.isMember = isMember;
        this.isShop = isShop;
        this.shopPriceScheme = shopPriceScheme;
        this.shopDoubleDiscount = shopDoubleDiscount;
        this.isWeixin = isWeixin;
        this.weixinPriceScheme = weixinPriceScheme;
        this.weixinDoubleDiscount = weixinDoubleDiscount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.salesStatus = salesStatus;
        this.salesType = salesType;
        this.shopFlag = shopFlag;
        this.lastver = lastver;
    }

    public String getSaleActId() {
        return saleActId;
    }

    public void setSaleActId(String saleActId) {
        this.saleActId = saleActId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Short getShopPriceScheme() {
        return shopPriceScheme;
    }

    public void setShopPriceScheme(Short shopPriceScheme) {
        this.shopPriceScheme = shopPriceScheme;
    }

    public Short getShopDoubleDiscount() {
        return shopDoubleDiscount;
    }

    public void setShopDoubleDiscount(Short shopDoubleDiscount) {
        this.shopDoubleDiscount = shopDoubleDiscount;
    }

    public Short getIsWeixin() {
        return isWeixin;
    }

    public void setIsWeixin(Short isWeixin) {
        this.isWeixin = isWeixin;
    }

    public Short getWeixinPriceScheme() {
        return weixinPriceScheme;
    }

    public void setWeixinPriceScheme(Short weixinPriceScheme) {
        this.weixinPriceScheme = weixinPriceScheme;
    }

    public Short getWeixinDoubleDiscount() {
        return weixinDoubleDiscount;
    }

    public void setWeixinDoubleDiscount(Short weixinDoubleDiscount) {
        this.weixinDoubleDiscount = weixinDoubleDiscount;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Short getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(Short salesStatus) {
        this.salesStatus = salesStatus;
    }

    public Short getSalesType() {
        return salesType;
    }

    public void setSalesType(Short salesType) {
        this.salesType = salesType;
    }

    public Short getShopFlag() {
        return shopFlag;
    }

    public void setShopFlag(Short shopFlag) {
        this.shopFlag = shopFlag;
    }
    
    /**
     * Reads the same lastver field as getLastver, so a value set through either setter is seen by
     * both getters.
     */
    public Long getLastVer() {
        return this.lastver;
    }

    public void setLastVer(Long lastver) {
        this.lastver = lastver;
    }

    public byte getOwnOrg() {
        return ownOrg;
    }

    public void setOwnOrg(byte ownOrg) {
        this.ownOrg = ownOrg;
    }

    public String getOwnOrgName() {
        return ownOrgName;
    }

    public void setOwnOrgName(String ownOrgName) {
        this.ownOrgName = ownOrgName;
    }

    private String             ownOrgName;

    /**
     * Nothing here keeps this flag consistent with whether the kind-card list is null or empty;
     * callers set both.
     */
    private Byte    hasKindCard;

    private List<SalesKindCardVo> salesKindCardVos;

    public Byte getHasKindCard() {
        return hasKindCard;
    }

    public void setHasKindCard(Byte hasKindCard) {
        this.hasKindCard = hasKindCard;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     * The property name salesKindCards differs from the field name, which matters to tools that
     * bind by accessor name.
     */
    public List<SalesKindCardVo> getSalesKindCards() {
        return salesKindCardVos;
    }

    public void setSalesKindCards(List<SalesKindCardVo> salesKindCardVos) {
        this.salesKindCardVos = salesKindCardVos;
    }

    private Long currentDay;

	public Long getCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(Long currentDay) {
		this.currentDay = currentDay;
	}

    public short getCreateEntityType() {
        return createEntityType;
    }

    public void setCreateEntityType(short createEntityType) {
        this.createEntityType = createEntityType;
    }

    /**
     * Primitive short, so it reads as 0 rather than null until setCreateEntityType is called.
     */
    private short createEntityType;
    
}
