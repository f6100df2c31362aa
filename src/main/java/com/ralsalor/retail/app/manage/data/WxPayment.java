/*
 * Stores a flat set of bank, holder, location, rate, flag and label values, plus a nested
 * SettleAccountInfo and a list of Attachments, as a mutable bean. Each accessor reads or writes
 * one field directly, with no checks, so any mix of values, nulls included, can be stored.
 * getBillHoldDay and getAlipayBillHoldDay are the only accessors that change a value, turning null
 * into 0. Coded fields and their text labels, such as payType and payTypeLabel, are separate
 * fields, so whoever fills the object must set both. Fields start null except displayQQ and
 * subStatus (0), hasCommit (false) and displayEntCard (0).
 */
package com.ralsalor.retail.app.manage.data;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at the default
 * given by its declaration.
 */
public class WxPayment {


    /**
     * Static, so it is not part of any instance's state; getSerialVersionUID returns 1L as a
     * literal and does not read this field.
     */
    private static final long      serialVersionUID = 1L;
    /**
     * The bank fields down to bankSubNo are independent strings with no format check, and nothing
     * ties bankCardNumber to bankAccount.
     */
    private String                 bankAccount;
    private String                 bankCardNumber;
    private String                 bankName;
    private String                 bankSubNo;
    private String                 contactsName;
    private String                 contactsWay;
    private String                 detailAddress;
    private String                 email;
    private String                 code;
    private String                 shopId;
    /**
     * Coded value paired with shopTypeLabel; setShopType leaves the label as it was, so the two
     * can disagree until both are set.
     */
    private Integer                shopType;
    private String                 subname;
    private String                 orgNo;
    private String                 entityId;
    /**
     * Paired with accountTypeName in the same way: setting one never updates the other.
     */
    private Integer                accountType;
    /**
     * Province and city each have a code field and a name field (locusProvinceName,
     * locusCityName); no setter among the four fills in another, so a caller that changes a code
     * must set the matching name too.
     */
    private String                 locusProvince;
    private String                 locusCity;
    private String                 locusCityName;
    private String                 ownerName;
    private String                 ownerPhone;
    private String                 locusProvinceName;
    /**
     * Paired with payTypeLabel, which is not recomputed when this value changes.
     */
    private Integer                payType;
    /**
     * Integer flags such as this one and isOurQQ start null, so code that unboxes them into an int
     * throws a NullPointerException until a value has been set.
     */
    private Integer                isOurWx;
    private Integer                isOurQQ;
    /**
     * Bank province and city are likewise split into a code (bankProvNo, bankCityNo) and a name
     * (bankProvName, bankCityName), and each is written by its own setter.
     */
    private String                 bankProvName;
    private String                 bankProvNo;
    private String                 bankDisplayName;
    private String                 bankSubName;
    private String                 bankCityName;
    private String                 bankCityNo;
    /**
     * Held as a String, so no numeric parsing or range check happens in this class; converting it
     * to a number is up to the caller.
     */
    private String                 wxRate;
    /**
     * Paired with isAutoPayLabel, which must be set separately.
     */
    private Integer                isAutoPay;
    /**
     * displayWxPay, displayAlipay and displayFund have no initializer and stay null until set,
     * unlike displayQQ, which starts at 0.
     */
    private Integer                displayWxPay;
    private Integer                displayAlipay;
    private Integer                displayFund;
    /**
     * Holder card number and phone are stored as given, with no format check in this class.
     */
    private String                 holderCardNo;
    private String                 holderPhone;
    private String                 accountTypeName;
    private String                 holderCardTypeName;
    /**
     * Paired with holderCardTypeName; changing one does not change the other.
     */
    private Integer                holderCardType;
    /** 是否对接过微信支付 **/
    private boolean                hasCommit;
    /**
     * Primitive int, so it reads 0 before any set and can never be null.
     */
    private int                   displayEntCard;
    /** 是否已签约支付宝 **/
    private Boolean                alipayStatus;
    /** 是否展示QQ支付 **/
    private Integer                displayQQ = 0;
    /**
     * These three are Integer fields, but getBillHoldDay and getAlipayBillHoldDay unbox them to
     * int, so those getters return 0 while the field is null.
     */
    private Integer                billHoldDay;
    /**
     * Unlike the other two hold-day fields, this one has only Integer accessors, so
     * getFundBillHoldDay returns null, not 0, while it is unset.
     */
    private Integer                fundBillHoldDay;
    private Integer                alipayBillHoldDay;
    /**
     * Held by reference, so getSettleAccountInfo hands back the same instance, and changes made
     * through it are seen by every later reader of this object.
     */
    private SettleAccountInfo      settleAccountInfo;
    /**
     * Null until setAttachments is called, not an empty list; the getter returns the stored
     * reference itself, so adding to that list changes this object's contents.
     */
    private List<Attachments>      attachments;
    /**
     * The three label strings are never derived from payType, isAutoPay or shopType; they hold
     * whatever the caller last set.
     */
    private String                 payTypeLabel;
    private String                 isAutoPayLabel;
    private String                 shopTypeLabel;
    /**
     * Starts at 0 rather than null, so getSubStatus returns 0 on a new object; setSubStatus(null)
     * can still make it null.
     */
    private Integer                subStatus = 0;
    private String                 auditId;
    /**
     * 获取 bankAccount的值
     *
     * @return 返回 bankAccount的值
     */
    public String getBankAccount() {
        // Returns null when setBankAccount has not been called.
        return bankAccount;
    }

    /**
     * 设置 bankAccount
     *
     * @param 对bankAccount进行赋值
     */
    public void setBankAccount(String bankAccount) {
        // Stores the argument without trimming or checking it; passing null clears the value.
        this.bankAccount = bankAccount;
    }

    /**
     * 获取 bankCardNumber的值
     *
     * @return 返回 bankCardNumber的值
     */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    /**
     * 设置 bankCardNumber
     *
     * @param 对bankCardNumber进行赋值
     */
    public void setBankCardNumber(String bankCardNumber) {
        // No check links this to bankAccount, so either can be set without the other.
        this.bankCardNumber = bankCardNumber;
    }

    /**
     * 获取 bankName的值
     *
     * @return 返回 bankName的值
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * 设置 bankName 说明
     *
     * @param 对bankName进行赋值
     */
    public void setBankName(String bankName) {
        // Does not touch bankDisplayName, which has its own setter.
        this.bankName = bankName;
    }

    /**
     * 获取 bankSubNo的值
     *
     * @return 返回 bankSubNo的值
     */
    public String getBankSubNo() {
        return bankSubNo;
    }

    /**
     * 设置 bankSubNo
     *
     * @param 对bankSubNo进行赋值
     */
    public void setBankSubNo(String bankSubNo) {
        // bankSubNo and bankSubName are separate fields; setting this code leaves the name
        // unchanged.
        this.bankSubNo = bankSubNo;
    }

    /**
     * 获取 contactsName的值
     *
     * @return 返回 contactsName的值
     */
    public String getContactsName() {
        return contactsName;
    }

    /**
     * 设置 contactsName
     *
     * @param 对contactsName进行赋值
     */
    public void setContactsName(String contactsName) {
        // Overwrites any earlier value, and null is accepted.
        this.contactsName = contactsName;
    }

    /**
     * 获取 contactsWay的值
     *
     * @return 返回 contactsWay的值
     */
    public String getContactsWay() {
        return contactsWay;
    }

    /**
     * 设置 contactsWay
     *
     * @param 对contactsWay进行赋值
     */
    public void setContactsWay(String contactsWay) {
        this.contactsWay = contactsWay;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * 获取 email的值
     *
     * @return 返回 email的值
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置 email
     *
     * @param 对email进行赋值
     */
    public void setEmail(String email) {
        // Stored as given; no format check is made here.
        this.email = email;
    }

    /**
     * 获取 shopId的值
     * @return 返回 shopId的值
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * 设置 shopId
     *
     * @param 对shopId进行赋值
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * 获取 subname的值
     * @return 返回 subname的值
     */
    public String getSubname() {
        return subname;
    }

    /**
     * 设置 subname
     *
     * @param 对subname进行赋值
     */
    public void setSubname(String subname) {
        this.subname = subname;
    }

    /**
     * 获取 code
     * @return 返回 code的值
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置 code
     * @param 对code进行赋值
     */
    public void setCode(String code) {
        this.code = code;
    }


    /**
     * 获取 wxRate的值
     *
     * @return 返回 wxRate的值
     */
    public String getWxRate() {
        return wxRate;
    }

    /**
     * 设置 wxRate
     *
     * @param 对wxRate进行赋值
     */
    public void setWxRate(String wxRate) {
        // Any string is accepted, including one that would not parse as a number.
        this.wxRate = wxRate;
    }

    /**
     * 获取 isOurWx的值
     *
     * @return 返回 isOurWx的值
     */
    public Integer getIsOurWx() {
        // Returns the boxed Integer, so the result is null when the flag was never set.
        return isOurWx;
    }

    /**
     * 设置 isOurWx
     *
     * @param 对isOurWx进行赋值
     */
    public void setIsOurWx(Integer isOurWx) {
        this.isOurWx = isOurWx;
    }


    /**
     * 获取 shopType的值
     * @return 返回 shopType的值
     */
    public Integer getShopType() {
        return shopType;
    }

    /**
     * 设置 shopType
     * @param 对shopType进行赋值
     */
    public void setShopType(Integer shopType) {
        // Leaves shopTypeLabel as it was.
        this.shopType = shopType;
    }

    /**
     * 获取 payType的值
     *
     * @return 返回 payType的值
     */
    public Integer getPayType() {
        return payType;
    }

    /**
     * 设置 payType
     *
     * @param 对payType进行赋值
     */
    public void setPayType(Integer payType) {
        // Leaves payTypeLabel unchanged; set both when the pay type changes.
        this.payType = payType;
    }

    /**
     * 获取 isAutoPay的值
     * @return 返回 isAutoPay的值
     */
    public Integer getIsAutoPay() {
        return isAutoPay;
    }

    /**
     * 设置 isAutoPay
     * @param 对isAutoPay进行赋值
     */
    public void setIsAutoPay(Integer isAutoPay) {
        // Leaves isAutoPayLabel unchanged.
        this.isAutoPay = isAutoPay;
    }

    /**
     * 获取 displayWxPay的值
     * @return 返回 displayWxPay的值
     */
    public Integer getDisplayWxPay() {
        return displayWxPay;
    }

    /**
     * 设置 displayWxPay
     *
     * @param 对displayWxPay进行赋值
     */
    public void setDisplayWxPay(Integer displayWxPay) {
        // May be set to null, which puts the flag back in its initial unset state.
        this.displayWxPay = displayWxPay;
    }

    /**
     * 获取 displayAlipay的值
     * @return 返回 displayAlipay的值
     */
    public Integer getDisplayAlipay() {
        return displayAlipay;
    }

    /**
     * 设置 displayAlipay
     *
     * @param 对displayAlipay进行赋值
     */
    public void setDisplayAlipay(Integer displayAlipay) {
        this.displayAlipay = displayAlipay;
    }


    /**
     * 获取 holderCardNo的值
     * @return 返回 holderCardNo的值
     */
    public String getHolderCardNo() {
        return holderCardNo;
    }

    /**
     * 设置 holderCardNo
     *
     * @param 对holderCardNo进行赋值
     */
    public void setHolderCardNo(String holderCardNo) {
        // Stored as given; nothing here masks or validates the number.
        this.holderCardNo = holderCardNo;
    }

    /**
     * 获取 holderPhone的值
     *
     * @return 返回 holderPhone的值
     */
    public String getHolderPhone() {
        return holderPhone;
    }

    /**
     * 设置 holderPhone
     *
     * @param 对holderPhone进行赋值
     */
    public void setHolderPhone(String holderPhone) {
        this.holderPhone = holderPhone;
    }

    /**
     * 获取 accountTypeName的值
     * @return 返回 accountTypeName的值
     */
    public String getAccountTypeName() {
        return accountTypeName;
    }

    /**
     * 设置 accountTypeName
     * @param 对accountTypeName进行赋值
     */
    public void setAccountTypeName(String accountTypeName) {
        // Only the text is stored; accountType is not updated to match it.
        this.accountTypeName = accountTypeName;
    }

    /**
     * 获取 holderCardTypeName的值
     *
     * @return 返回 holderCardTypeName的值
     */
    public String getHolderCardTypeName() {
        return holderCardTypeName;
    }

    /**
     * 设置 holderCardTypeName
     *
     * @param 对holderCardTypeName进行赋值
     */
    public void setHolderCardTypeName(String holderCardTypeName) {
        // Only the text is stored; holderCardType is not updated to match it.
        this.holderCardTypeName = holderCardTypeName;
    }

    /**
     * 获取 hasCommit的值
     * @return 返回 hasCommit的值
     */
    public boolean isHasCommit() {
        // Primitive boolean, so this returns false until setHasCommit(true) is called.
        return hasCommit;
    }

    /**
     * 设置 hasCommit
     * @param 对hasCommit进行赋值
     */
    public void setHasCommit(boolean hasCommit) {
        this.hasCommit = hasCommit;
    }

    public int getDisplayEntCard() {
        return displayEntCard;
    }

    public void setDisplayEntCard(int displayEntCard) {
        this.displayEntCard = displayEntCard;
    }

    /**
     * Returns the boxed Boolean, so there are three possible states: null before any set, then
     * true or false.
     */
    public Boolean getAlipayStatus() {
        return alipayStatus;
    }

    public void setAlipayStatus(Boolean alipayStatus) {
        this.alipayStatus = alipayStatus;
    }

    /**
     * Unboxes the Integer field, so calling this before any setter returns 0.
     */
    public int getBillHoldDay() {
        // Trace: after setBillHoldDay((Integer) null) this returns 0, and after setBillHoldDay(3)
        // it returns 3.
        return billHoldDay == null ? 0 : billHoldDay;
    }

    /**
     * A plain int argument such as setBillHoldDay(5) binds to this overload and is boxed when
     * stored, so this overload can never make the field null.
     */
    public void setBillHoldDay(int billHoldDay) {
        this.billHoldDay = billHoldDay;
    }

    /**
     * Unboxes the Integer field, so calling this before any setter returns 0.
     */
    public int getAlipayBillHoldDay() {
        // Trace: while the field is null this returns 0; after setAlipayBillHoldDay(7) it returns
        // 7.
        return alipayBillHoldDay == null ? 0 : alipayBillHoldDay;
    }

    /**
     * A plain int argument binds here and is boxed, so this overload never stores null.
     */
    public void setAlipayBillHoldDay(int alipayBillHoldDay) {
        this.alipayBillHoldDay = alipayBillHoldDay;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getAttachments.
     */
    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    /**
     * Does not update bankCityNo; code and name are written separately.
     */
    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    public String getBankSubName() {
        return bankSubName;
    }

    public void setBankSubName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    public String getShopTypeLabel() {
        return shopTypeLabel;
    }

    public void setShopTypeLabel(String shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
    }

    public String getBankDisplayName() {
        return bankDisplayName;
    }

    public void setBankDisplayName(String bankDisplayName) {
        this.bankDisplayName = bankDisplayName;
    }

    public String getBankProvNo() {
        return bankProvNo;
    }

    /**
     * Does not update bankProvName; code and name are written separately.
     */
    public void setBankProvNo(String bankProvNo) {
        this.bankProvNo = bankProvNo;
    }

    public String getBankProvName() {
        return bankProvName;
    }

    public void setBankProvName(String bankProvName) {
        this.bankProvName = bankProvName;
    }

    public String getBankCityNo() {
        return bankCityNo;
    }

    public void setBankCityNo(String bankCityNo) {
        this.bankCityNo = bankCityNo;
    }

    public String getPayTypeLabel() {
        return payTypeLabel;
    }

    public void setPayTypeLabel(String payTypeLabel) {
        this.payTypeLabel = payTypeLabel;
    }

    public String getIsAutoPayLabel() {
        return isAutoPayLabel;
    }

    public void setIsAutoPayLabel(String isAutoPayLabel) {
        this.isAutoPayLabel = isAutoPayLabel;
    }

    public SettleAccountInfo getSettleAccountInfo() {
        return settleAccountInfo;
    }

    /**
     * Replaces the whole nested object; passing null removes it.
     */
    public void setSettleAccountInfo(SettleAccountInfo settleAccountInfo) {
        this.settleAccountInfo = settleAccountInfo;
    }

    public Integer getIsOurQQ() {
        return isOurQQ;
    }

    public void setIsOurQQ(Integer isOurQQ) {
        this.isOurQQ = isOurQQ;
    }

    /**
     * Returns 0 on a new object because of the field initializer; after setDisplayQQ(null) it
     * returns null.
     */
    public Integer getDisplayQQ() {
        return displayQQ;
    }

    public void setDisplayQQ(Integer displayQQ) {
        this.displayQQ = displayQQ;
    }

    public Integer getDisplayFund() {
        return displayFund;
    }

    public void setDisplayFund(Integer displayFund) {
        this.displayFund = displayFund;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    /**
     * Accepts null, which replaces the initial 0.
     */
    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getLocusProvinceName() {
        return locusProvinceName;
    }

    public void setLocusProvinceName(String locusProvinceName) {
        this.locusProvinceName = locusProvinceName;
    }

    public String getLocusCityName() {
        return locusCityName;
    }

    public void setLocusCityName(String locusCityName) {
        this.locusCityName = locusCityName;
    }

    public String getLocusProvince() {
        return locusProvince;
    }

    /**
     * Does not fill in locusProvinceName; set the name separately.
     */
    public void setLocusProvince(String locusProvince) {
        this.locusProvince = locusProvince;
    }

    public String getLocusCity() {
        return locusCity;
    }

    /**
     * Does not fill in locusCityName; set the name separately.
     */
    public void setLocusCity(String locusCity) {
        this.locusCity = locusCity;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public Integer getAccountType() {
        return accountType;
    }

    /**
     * Leaves accountTypeName as it was.
     */
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public Integer getHolderCardType() {
        return holderCardType;
    }

    /**
     * Leaves holderCardTypeName as it was.
     */
    public void setHolderCardType(Integer holderCardType) {
        this.holderCardType = holderCardType;
    }

    /**
     * Returns null, not 0, while unset, because this getter has no null check, unlike
     * getBillHoldDay.
     */
    public Integer getFundBillHoldDay() {
        return fundBillHoldDay;
    }

    public void setFundBillHoldDay(Integer fundBillHoldDay) {
        this.fundBillHoldDay = fundBillHoldDay;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Integer overload of setBillHoldDay. It accepts null, which then makes getBillHoldDay return
     * 0.
     */
    public void setBillHoldDay(Integer billHoldDay) {
        // An Integer variable binds to this overload, and so does a bare null literal, because the
        // int overload cannot accept null.
        this.billHoldDay = billHoldDay;
    }

    /**
     * Integer overload of setAlipayBillHoldDay. It accepts null, which then makes
     * getAlipayBillHoldDay return 0.
     */
    public void setAlipayBillHoldDay(Integer alipayBillHoldDay) {
        // An Integer variable or a bare null literal binds here rather than to the int overload.
        this.alipayBillHoldDay = alipayBillHoldDay;
    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID; the two match only because both
     * are written as 1L.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

}
