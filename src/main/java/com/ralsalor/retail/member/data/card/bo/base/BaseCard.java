/*
 * Holds a card record as nullable boxed fields with plain getters and setters, plus upper-case
 * string constants that repeat the field names and hold the table name. The fields are private, so
 * subclasses reach them only through the accessors. Copying runs through doClone, which first lets
 * BaseSyncShop copy its own state and then copies each field of this class. Unlike BaseGift, this
 * class does not override get, set, getString or setString for its own fields.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import com.ralsalor.retail.member.data.base.BaseSyncShop;

public abstract class BaseCard
    extends BaseSyncShop {
    /**
     * Each constant is its field's name in upper case; there is one for every field except
     * isDeleted, and TABLE_NAME holds CARD.
     */
    public static final String KINDCARDID     = "KINDCARDID";
    public static final String ACTIVEID       = "ACTIVEID";
    public static final String CUSTOMERID     = "CUSTOMERID";
    public static final String CODE           = "CODE";
    public static final String INNERCODE      = "INNERCODE";
    public static final String PWD            = "PWD";
    public static final String BEGINDATE      = "BEGINDATE";
    public static final String ACTIVEDATE     = "ACTIVEDATE";
    public static final String ENDDATE        = "ENDDATE";
    public static final String DISPOSENAME    = "DISPOSENAME";
    public static final String AGREENAME      = "AGREENAME";
    public static final String AGREEDATE      = "AGREEDATE";
    public static final String BALANCE        = "BALANCE";
    public static final String REALBALANCE    = "REALBALANCE";
    public static final String DEGREE         = "DEGREE";
    public static final String PAYAMOUNT      = "PAYAMOUNT";
    public static final String CONSUMEAMOUNT  = "CONSUMEAMOUNT";
    public static final String RATIOAMOUNT    = "RATIOAMOUNT";
    public static final String STATUS         = "STATUS";
    public static final String GETSTATUS      = "GETSTATUS";
    public static final String GIFTBALANCE    = "GIFTBALANCE";
    public static final String PREFEE         = "PREFEE";
    public static final String PAY            = "PAY";
    public static final String PLEDGE         = "PLEDGE";
    public static final String SELLERID       = "SELLERID";
    public static final String TABLE_NAME     = "CARD";
    private static final long  serialVersionUID = 1L;
    /**
     * Every field is a boxed type, so each can be null when it has not been set. A caller that
     * unboxes a getter result into a primitive, such as assigning getBalance to a double, throws
     * NullPointerException when the value is null.
     */
    private String             kindCardId;
    private String             activeId;
    private String             customerId;
    private String             code;
    private String             innerCode;
    private String             pwd;
    /**
     * The date fields are Long values; no range or order check is made between beginDate,
     * activeDate and endDate, so the setters store whatever they receive.
     */
    private Long               beginDate;
    private Long               activeDate;
    private Long               endDate;
    private String             disposeName;
    private String             agreeName;
    private Long               agreeDate;
    /**
     * Amounts and degree are Double, with no scaling, rounding or sign check applied here; a
     * setter keeps whatever value it receives, including a negative one.
     */
    private Double             balance;
    private Double             realBalance;
    private Double             degree;
    private Double             payAmount;
    private Double             consumeAmount;
    private Double             ratioAmount;
    /**
     * status and getStatus are Short codes with no accepted range enforced here. Because the field
     * is named getStatus, its accessors are getGetStatus and setGetStatus.
     */
    private Short              status;
    private Short              getStatus;
    private Double             giftBalance;
    private Double             preFee;
    private Double             pay;
    private Double             pledge;
    private String             sellerId;
    /**
     * isDeleted has no constant above, unlike every other field, but doClone still copies it.
     */
    private Short              isDeleted;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String value) {
        this.kindCardId = value;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String value) {
        this.activeId = value;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String value) {
        this.innerCode = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long value) {
        this.beginDate = value;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long value) {
        this.endDate = value;
    }

    public String getDisposeName() {
        return disposeName;
    }

    public void setDisposeName(String value) {
        this.disposeName = value;
    }

    public String getAgreeName() {
        return agreeName;
    }

    public void setAgreeName(String value) {
        this.agreeName = value;
    }

    public Long getAgreeDate() {
        return agreeDate;
    }

    public void setAgreeDate(Long value) {
        this.agreeDate = value;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double value) {
        this.balance = value;
    }

    public Double getRealBalance() {
        return realBalance;
    }

    public void setRealBalance(Double value) {
        this.realBalance = value;
    }

    public Double getDegree() {
        return degree;
    }

    public void setDegree(Double value) {
        this.degree = value;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double value) {
        this.payAmount = value;
    }

    public Double getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(Double value) {
        this.consumeAmount = value;
    }

    public Double getRatioAmount() {
        return ratioAmount;
    }

    public void setRatioAmount(Double value) {
        this.ratioAmount = value;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short value) {
        this.status = value;
    }

    public Short getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(Short value) {
        this.getStatus = value;
    }

    public Double getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(Double value) {
        this.giftBalance = value;
    }

    public Double getPreFee() {
        return preFee;
    }

    public void setPreFee(Double value) {
        this.preFee = value;
    }

    public Double getPay() {
        return pay;
    }

    public void setPay(Double value) {
        this.pay = value;
    }

    public Double getPledge() {
        return pledge;
    }

    public void setPledge(Double value) {
        this.pledge = value;
    }

    public Long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Long activeDate) {
        this.activeDate = activeDate;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Short getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Short isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * super.doClone runs first, so the parent's state is copied into dest before this level's
     * fields are set.
     */
    protected void doClone(BaseCard dest) {
        super.doClone(dest);
        // Only references are copied, so the copy shares the same values. Because String, Long,
        // Double and Short objects cannot change, a later setter call on either object leaves the
        // other unchanged.
        dest.kindCardId = (this.kindCardId);
        dest.activeId = (this.activeId);
        dest.customerId = (this.customerId);
        dest.code = (this.code);
        dest.innerCode = (this.innerCode);
        dest.pwd = (this.pwd);
        dest.beginDate = (this.beginDate);
        dest.activeDate = (this.activeDate);
        dest.endDate = (this.endDate);
        dest.disposeName = (this.disposeName);
        dest.agreeName = (this.agreeName);
        dest.agreeDate = (this.agreeDate);
        dest.balance = (this.balance);
        dest.realBalance = (this.realBalance);
        dest.degree = (this.degree);
        dest.payAmount = (this.payAmount);
        dest.consumeAmount = (this.consumeAmount);
        dest.ratioAmount = (this.ratioAmount);
        dest.status = (this.status);
        dest.getStatus = (this.getStatus);
        dest.giftBalance = (this.giftBalance);
        dest.preFee = (this.preFee);
        dest.pay = (this.pay);
        dest.pledge = (this.pledge);
        // Any new field added to this class needs a matching line here; otherwise the copy keeps
        // its own prior value, which is null for a freshly built object.
        dest.sellerId = sellerId;
        dest.isDeleted = isDeleted;
    }
}
