/*
 * Holds one report record's order, shop and member details, counts and several money amounts, plus
 * time and kind values. Every field is private with a matching getter and setter, and nothing is
 * computed or checked here, so relations between the amounts, such as total, reduction and
 * should-pay, hold only if the code filling the object keeps them.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so any change to the field list alters the computed one and
 * older serialized copies no longer read back.
 */
public class OrderReportVo implements Serializable {
    private String id;

    /**
     * All amounts use BigDecimal for exact decimal arithmetic; compare them with compareTo,
     * because equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal resultMoney;

    private String name;

    private String cardId;

    private String staffid;

    private String waternumber;

    /**
     * The count is a BigDecimal rather than an integer, so fractional quantities such as 0.5 fit.
     */
    private BigDecimal totalcount;

    private BigDecimal totalmoney;

    private BigDecimal reduceMoney;

    private BigDecimal shouldMoney;

    private String memberName;

    /**
     * Long wrapper, so null means no value was set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long memberCredits;     //会员积分

    /**
     * Boolean wrapper with three states, true, false and null, and a null used directly in a
     * condition throws NullPointerException.
     */
    private Boolean isMember;

    private BigDecimal outFee;

    private String outType;

    /**
     * Kept as a String, unlike payTime below, so no format is enforced and it cannot be compared
     * with payTime without parsing.
     */
    private String salesTime;   //销售时间

    private BigDecimal reducePrice;
    /**
     * Shop id and name are independent strings; nothing here ties the name to the id.
     */
    private String shopId;
    private String shopName;
    private String memo;
    private String salesInfo;

    private String cardKind;


    /**
     * Long wrapper that is null when not set; this class fixes no unit for it.
     */
    private Long payTime; // 结账时间

    /**
     * Byte covers only -128 to 127, so any code value stored here must stay in that range.
     */
    private Byte orderKind;  // 营收来源
    private BigDecimal goodsMoney;  // 商品金额
    private BigDecimal includedSalesAmount;
    private BigDecimal loss; // 优惠

    private String memberHeaderImg;  // 头像
    private BigDecimal balance; // 余额
    private BigDecimal wholeDiscountFee; // 减免金额


    /**
     * The whole-order reduction above and this item discount are stored separately; no method here
     * adds them together.
     */
    private BigDecimal discountAmount; // 菜品优惠

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public BigDecimal getResultMoney() {
        return resultMoney;
    }

    public void setResultMoney(BigDecimal resultMoney) {
        this.resultMoney = resultMoney;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getWaternumber() {
        return waternumber;
    }

    public void setWaternumber(String waternumber) {
        this.waternumber = waternumber;
    }

    public BigDecimal getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(BigDecimal totalcount) {
        this.totalcount = totalcount;
    }

    public BigDecimal getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(BigDecimal totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(BigDecimal reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public BigDecimal getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(BigDecimal shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public Long getMemberCredits() {
        return memberCredits;
    }

    public void setMemberCredits(Long memberCredits) {
        this.memberCredits = memberCredits;
    }

    /**
     * Returns the wrapper as is; for a Boolean wrapper bean introspection expects the get prefix
     * rather than is, giving a property named isMember.
     */
    public Boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(Boolean isMember) {
        this.isMember = isMember;
    }

    public BigDecimal getOutFee() {
        return outFee;
    }

    public void setOutFee(BigDecimal outFee) {
        this.outFee = outFee;
    }

    public String getSalesTime() {
        return salesTime;
    }

    public void setSalesTime(String salesTime) {
        this.salesTime = salesTime;
    }

    public BigDecimal getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(BigDecimal reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(String salesInfo) {
        this.salesInfo = salesInfo;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public BigDecimal getIncludedSalesAmount() {
        return includedSalesAmount;
    }

    public void setIncludedSalesAmount(BigDecimal includedSalesAmount) {
        this.includedSalesAmount = includedSalesAmount;
    }

    public BigDecimal getLoss() {
        return loss;
    }

    public void setLoss(BigDecimal loss) {
        this.loss = loss;
    }

    public Byte getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(Byte orderKind) {
        this.orderKind = orderKind;
    }

    /**
     * Returns the raw Long; callers must check for null before doing arithmetic on it.
     */
    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getMemberHeaderImg() {
        return memberHeaderImg;
    }

    public void setMemberHeaderImg(String memberHeaderImg) {
        this.memberHeaderImg = memberHeaderImg;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getWholeDiscountFee() {
        return wholeDiscountFee;
    }

    public void setWholeDiscountFee(BigDecimal wholeDiscountFee) {
        this.wholeDiscountFee = wholeDiscountFee;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }
}
