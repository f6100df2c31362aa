package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The setters for string ids, names, unit, memo and salesId trim their input and keep null as
 * null, while the other string setters (goodsType, expansion, id, opUserId, entityId, shopId)
 * store the value unchanged.
 */
public class OrderRebateInstanceVo implements Serializable {
	private static final long serialVersionUID = 1L;


	//商品id
	private String goodsId;

	//订单编号
	private String orderId;
	
	//原商品名称
	private String originalGoodsName;
	
	//商品分类id
	private String categoryId;
	
	//原商品采购价
	private BigDecimal originalPurchasePrice;
	
	//单据商品类型  0正常商品，1赠品
	private Byte type;
	
	//商品数量
	private BigDecimal accountNum;
	
	//最小核算单位
	private String accountUnit;
	
	//备注
	private String memo;
	
	//商品价格
	private BigDecimal price;
	
	//是否是返点计算
	private Byte isRatio;
	
	//是否是绝对价格
	private Byte isChangePrice;
	
	//返点率
	private BigDecimal ratio;
	
	//返点金额
	private BigDecimal ratioFee;

	//供货价
	private BigDecimal salesPrice;
	
	//订单状态 0：正常，1 退货
	private Byte status;
	//0未退货，1部分退货，2全部退货
	private Byte returnStatus;
	
	//退货数量
	private BigDecimal returnNum;
	
	private String goodsType;
	
	/**
	 * The field name is spelled originaRetailPrice, and its accessors use the same spelling.
	 */
	private BigDecimal originaRetailPrice;
	
	private String expansion;
	
	private String id;
	
	private String opUserId;
	
	private String entityId;
	
	private String shopId;
	/**
	 * @return the originalGoodsName
	 */
	public String getOriginalGoodsName() {
		return originalGoodsName;
	}

	/**
	 * @param originalGoodsName the originalGoodsName to set
	 */
	public void setOriginalGoodsName(String originalGoodsName) {
		  // A value of "  A  " is stored as "A", and a value made only of spaces becomes "".
		  this.originalGoodsName = originalGoodsName == null ? null : originalGoodsName
                  .trim();
	}

	/**
	 * @return the originalPurchasePrice
	 */
	public BigDecimal getOriginalPurchasePrice() {
		return originalPurchasePrice;
	}

	/**
	 * @param originalPurchasePrice the originalPurchasePrice to set
	 */
	public void setOriginalPurchasePrice(BigDecimal originalPurchasePrice) {
		this.originalPurchasePrice = originalPurchasePrice;
	}

	/**
	 * @return the goodsId
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * @param goodsId the goodsId to set
	 */
	public void setGoodsId(String goodsId) {
		 // Trimming keeps lookups by goodsId from failing because of stray spaces.
		 this.goodsId = goodsId == null ? null : goodsId
	                .trim();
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
		 this.orderId = orderId == null ? null : orderId
	                .trim();
	}

	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		 this.categoryId = categoryId == null ? null : categoryId
	                .trim();
	}

	/**
	 * @return the type
	 */
	public Byte getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Byte type) {
		this.type = type;
	}

	/**
	 * @return the accountNum
	 */
	public BigDecimal getAccountNum() {
		return accountNum;
	}

	/**
	 * @param accountNum the accountNum to set
	 */
	public void setAccountNum(BigDecimal accountNum) {
		this.accountNum = accountNum;
	}

	/**
	 * @return the accountUnit
	 */
	public String getAccountUnit() {
		return accountUnit;
	}

	/**
	 * @param accountUnit the accountUnit to set
	 */
	public void setAccountUnit(String accountUnit) {
		 this.accountUnit = accountUnit == null ? null : accountUnit
	                .trim();
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		 this.memo = memo == null ? null : memo
	                .trim();
	}

	/**
	 * @return the price
	 */
	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	/**
	 * @return the isRatio
	 */
	public Byte getIsRatio() {
		return isRatio;
	}

	/**
	 * @param isRatio the isRatio to set
	 */
	public void setIsRatio(Byte isRatio) {
		this.isRatio = isRatio;
	}

	/**
	 * @return the isChangePrice
	 */
	public Byte getIsChangePrice() {
		return isChangePrice;
	}

	/**
	 * @param isChangePrice the isChangePrice to set
	 */
	public void setIsChangePrice(Byte isChangePrice) {
		this.isChangePrice = isChangePrice;
	}

	/**
	 * @return the ratio
	 */
	public BigDecimal getRatio() {
		return ratio;
	}

	/**
	 * @param ratio the ratio to set
	 */
	public void setRatio(BigDecimal ratio) {
		this.ratio = ratio;
	}

	public BigDecimal getRatioFee() {
		return ratioFee;
	}

	public void setRatioFee(BigDecimal ratioFee) {
		this.ratioFee = ratioFee;
	}

	/**
	 * @return the salesPrice
	 */
	public BigDecimal getSalesPrice() {
		return salesPrice;
	}

	/**
	 * @param salesPrice the salesPrice to set
	 */
	public void setSalesPrice(BigDecimal salesPrice) {
		this.salesPrice = salesPrice;
	}

	/**
	 * finalRatioFee, finalRatio, percentage, salesId and fee are declared after the methods but
	 * are ordinary fields that are serialized like the rest.
	 */
	private BigDecimal finalRatioFee;
	
	//新的返点率
	private BigDecimal finalRatio;
	
	//保底返点金额的百分比
	private BigDecimal percentage;
	
	//保底返点业务员
	private String salesId;
	
	//闪订实际返点金额
	private BigDecimal fee;

	public BigDecimal getFinalRatioFee() {
		return finalRatioFee;
	}

	public void setFinalRatioFee(BigDecimal finalRatioFee) {
		this.finalRatioFee = finalRatioFee;
	}

	public BigDecimal getFinalRatio() {
		return finalRatio;
	}

	public void setFinalRatio(BigDecimal finalRatio) {
		this.finalRatio = finalRatio;
	}

	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		 // salesId is trimmed like the other ids.
		 this.salesId = salesId == null ? null : salesId
	                .trim();
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}

	/**
	 * @return the status
	 */
	public Byte getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Byte status) {
		this.status = status;
	}

	/**
	 * @return the returnStatus
	 */
	public Byte getReturnStatus() {
		return returnStatus;
	}

	/**
	 * @param returnStatus the returnStatus to set
	 */
	public void setReturnStatus(Byte returnStatus) {
		this.returnStatus = returnStatus;
	}

	/**
	 * @return the returnNum
	 */
	public BigDecimal getReturnNum() {
		return returnNum;
	}

	/**
	 * @param returnNum the returnNum to set
	 */
	public void setReturnNum(BigDecimal returnNum) {
		// The return number is independent of accountNum, and nothing here checks that it does not
		// exceed accountNum.
		this.returnNum = returnNum;
	}

	/**
	 * @return the goodsType
	 */
	public String getGoodsType() {
		return goodsType;
	}

	/**
	 * @param goodsType the goodsType to set
	 */
	public void setGoodsType(String goodsType) {
		// Unlike the id setters, goodsType is not trimmed.
		this.goodsType = goodsType;
	}

	public BigDecimal getOriginaRetailPrice() {
		return originaRetailPrice;
	}

	public void setOriginaRetailPrice(BigDecimal originaRetailPrice) {
		this.originaRetailPrice = originaRetailPrice;
	}

	public String getExpansion() {
		return expansion;
	}

	public void setExpansion(String expansion) {
		this.expansion = expansion;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// This id is not trimmed, unlike orderId and goodsId.
		this.id = id;
	}

	public String getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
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

}
