/*
 * Holds the detail of one card transaction record for a caller: shop and card identity, amounts, a
 * timestamp, goods lines, and two maps for settlement and the operation log. Every field is a
 * wrapper, String, BigDecimal or collection, so any of them can be null when the source leaves it
 * unset. The class adds only plain accessors to BaseResult. Nothing is computed or checked here.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CardOrderGoodsVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class CardTranRecordDetailResult extends BaseResult {

	private String   memo;
	private String   salesInfo;
	private String   kindCardName;
	private String   shopName;
	private String   card;
	/**
	 * Money values use BigDecimal. Compare them with compareTo, because equals also weighs scale,
	 * so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal discount;
	private BigDecimal reducePrice;
	private BigDecimal outFee;
	private BigDecimal resultAmount;
	/**
	 * Kept as a Long with no unit stated in this class. A null means the time was never set, and
	 * unboxing it into a long would then throw.
	 */
	private Long   time;
	private String   code;
	private Integer degree;
	private String   customerName;
	private BigDecimal charge;
	/** 充值后余额 */
	private BigDecimal balance;
	private String   outType;
	private BigDecimal recieveAmount;
	private BigDecimal sourceAmount;
	private String   shopId;
	/**
	 * Settlement lines (pay type to amount) and the operation log (operation to operator). Either
	 * may be null when absent.
	 */
	private Map<String, BigDecimal> settlements;
	/**
	 * The getter returns this map object itself, not a copy, so a caller that edits the returned
	 * map changes this result too.
	 */
	private Map<String, String> userorderopt;
	private BigDecimal goodsAmount;
	/**
	 * The list reference is stored and returned as given, with no copy or null check, so an empty
	 * list and a missing list stay distinct.
	 */
	private List<CardOrderGoodsVo> cardOrderGoodsList;
	/**优惠金额*/
	private BigDecimal discountAmount;
	/**商品总金额*/
	private BigDecimal includedSalesAmount;
	/**会员头像*/
	private String memberHeaderImg;
	
	/**
	 * @return 折扣后
	 */
	public BigDecimal getResultAmount() {
		// No rounding or scale change is applied, so the value comes back with whatever scale it
		// was set with.
		return resultAmount;
	}

	/**
	 * @param resultAmount 折扣后
	 */
	public void setResultAmount(BigDecimal resultAmount) {
		this.resultAmount = resultAmount;
	}

	/**
	 * @return 备注
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @param memo 备注
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @return 信息
	 */
	public String getSalesInfo() {
		return salesInfo;
	}

	/**
	 * @param salesInfo 信息
	 */
	public void setSalesInfo(String salesInfo) {
		this.salesInfo = salesInfo;
	}

	/**
	 * @return 会员卡
	 */
	public String getKindCardName() {
		return kindCardName;
	}

	/**
	 * @param kindCardName 会员卡
	 */
	public void setKindCardName(String kindCardName) {
		this.kindCardName = kindCardName;
	}

	/**
	 * @return 店铺名称
	 */
	public String getShopName() {
		return shopName;
	}

	/**
	 * @param shopName 店铺名称
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	/**
	 * @return 卡号
	 */
	public String getCard() {
		return card;
	}

	/**
	 * @param card 卡号
	 */
	public void setCard(String card) {
		this.card = card;
	}

	/**
	 * @return 折扣
	 */
	public BigDecimal getDiscount() {
		return discount;
	}

	/**
	 * @param discount 折扣
	 */
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getReducePrice() {
		// Returned unchanged. Nothing in this class ties it to discount or resultAmount, so
		// keeping them consistent is up to whoever sets them.
		return reducePrice;
	}

	public void setReducePrice(BigDecimal reducePrice) {
		this.reducePrice = reducePrice;
	}

	/**
	 * @return 零钱包支付结果
	 */
	public BigDecimal getOutFee() {
		return outFee;
	}

	/**
	 * @param outFee 零钱包支付结果
	 */
	public void setOutFee(BigDecimal outFee) {
		this.outFee = outFee;
	}

	/**
	 * @return 时间
	 */
	public Long getTime() {
		return time;
	}

	/**
	 * @param time 时间
	 */
	public void setTime(Long time) {
		this.time = time;
	}

	/**
	 * @return 单号
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code 单号
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public Integer getDegree() {
		return degree;
	}

	public void setDegree(Integer degree) {
		this.degree = degree;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public List<CardOrderGoodsVo> getCardOrderGoodsList() {
		return cardOrderGoodsList;
	}

	public void setCardOrderGoodsList(List<CardOrderGoodsVo> cardOrderGoodsList) {
		this.cardOrderGoodsList = cardOrderGoodsList;
	}

	public BigDecimal getCharge() {
		return charge;
	}

	public void setCharge(BigDecimal charge) {
		this.charge = charge;
	}

	public String getOutType() {
		return outType;
	}

	public void setOutType(String outType) {
		this.outType = outType;
	}

	public BigDecimal getRecieveAmount() {
		return recieveAmount;
	}

	public void setRecieveAmount(BigDecimal recieveAmount) {
		this.recieveAmount = recieveAmount;
	}

	public BigDecimal getSourceAmount() {
		return sourceAmount;
	}

	public void setSourceAmount(BigDecimal sourceAmount) {
		this.sourceAmount = sourceAmount;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public Map<String, BigDecimal> getSettlements() {
		// Returns the live settlements map. Iteration order is whatever the map implementation
		// passed to the setter provides.
		return settlements;
	}

	public void setSettlements(Map<String, BigDecimal> settlements) {
		// Stores the caller's map reference directly, so later changes the caller makes to that
		// map remain visible here.
		this.settlements = settlements;
	}

	public Map<String, String> getUserorderopt() {
		return userorderopt;
	}

	public void setUserorderopt(Map<String, String> userorderopt) {
		this.userorderopt = userorderopt;
	}

	public BigDecimal getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(BigDecimal goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	public BigDecimal getIncludedSalesAmount() {
		return includedSalesAmount;
	}

	public void setIncludedSalesAmount(BigDecimal includedSalesAmount) {
		this.includedSalesAmount = includedSalesAmount;
	}

	public String getMemberHeaderImg() {
		return memberHeaderImg;
	}

	public void setMemberHeaderImg(String memberHeaderImg) {
		this.memberHeaderImg = memberHeaderImg;
	}

	public BigDecimal getBalance() {
		// Set independently of charge; the class never derives one from the other.
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	
}
