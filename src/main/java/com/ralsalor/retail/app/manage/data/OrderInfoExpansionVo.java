/*
 * Groups the optional extra details of an order, such as the order type, delivery area, courier
 * data, pick-up shop, payment and discount figures and mall references, into one serializable
 * bean. Every field is a String, including money amounts and points, so this class neither parses
 * nor checks values and callers convert text to numbers themselves. Each member has a plain getter
 * and setter and starts as null.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding or
 * removing members changes it and stops earlier serialized forms from being read.
 */
public class OrderInfoExpansionVo implements Serializable {
    /**
     * Although the codes are digits, sendType is a String, so callers must compare it with strings
     * such as "1", not with numbers.
     */
    private String sendType;//下单类型0：普通下单 1：加盟商下单2：自己或普通征服下单，3.集团下单
    //收货信息
    private String provinceId;
    private String cityId;
    private String townId;
    /**
     * The fee is held as text: a value like "12.50" needs parsing, for example with new
     * BigDecimal, and non-numeric text makes that parsing throw NumberFormatException rather than
     * failing when it is set here.
     */
    private String shopFreight;//收货地址快递费
    //配送信息
    private String sendMan;
    private String logisticsNo;
    private String logisticsName;

    // 美拍订单信息
    private String salesInfo;
    //到店自提
    private String pickUpShopEntityId;
    /**
     * pickUpShopEntityId and pickUpShopId are set independently; filling one leaves the other
     * null, so a caller that needs both must set both.
     */
    private String pickUpShopId;
    private String isCashOnDelivery;//是否货到付款
    private String receivingTime;//收货时间
    /**
     * wholeDiscountFee, reducePrice, consumePoints and serviceCharge are independent strings with
     * no total derived from them, so a caller combining them must parse each one.
     */
    private String wholeDiscountFee;//整单优惠
    private String reducePrice;//满减优惠
    private String consumePoints;//消耗积分

    //服务费
    private String serviceCharge;
    
    private String mallEntityId;
    private String mallCardId;
    
    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getConsumePoints() {
        return consumePoints;
    }

    public void setConsumePoints(String consumePoints) {
        this.consumePoints = consumePoints;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getWholeDiscountFee() {
        return wholeDiscountFee;
    }

    public void setWholeDiscountFee(String wholeDiscountFee) {
        this.wholeDiscountFee = wholeDiscountFee;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public String getIsCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setIsCashOnDelivery(String isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public String getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(String salesInfo) {
        this.salesInfo = salesInfo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getSendMan() {
        return sendMan;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getShopFreight() {
        return shopFreight;
    }

    public void setShopFreight(String shopFreight) {
        this.shopFreight = shopFreight;
    }

    public String getPickUpShopEntityId() {
        return pickUpShopEntityId;
    }

    public void setPickUpShopEntityId(String pickUpShopEntityId) {
        this.pickUpShopEntityId = pickUpShopEntityId;
    }

    public String getPickUpShopId() {
        return pickUpShopId;
    }

    public void setPickUpShopId(String pickUpShopId) {
        this.pickUpShopId = pickUpShopId;
    }

	public String getMallEntityId() {
		return mallEntityId;
	}

	public void setMallEntityId(String mallEntityId) {
		this.mallEntityId = mallEntityId;
	}

	public String getMallCardId() {
		return mallCardId;
	}

	public void setMallCardId(String mallCardId) {
		this.mallCardId = mallCardId;
	}

	public String getSendType() {
		return sendType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
    
}
