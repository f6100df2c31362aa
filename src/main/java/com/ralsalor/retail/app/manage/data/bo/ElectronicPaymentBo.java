/*
 * Holds the result of a remote call about electronic-payment settings: an int status code plus an
 * inner Data record with per-channel display flags, merchant and owner contacts, bank settlement
 * fields, channel keys and audit state. Both classes only store and return values; nothing here
 * validates, converts or cross-checks fields, apart from the null-safe hasCommit getter. Data is a
 * non-static inner class, so each instance is made through an enclosing ElectronicPaymentBo and
 * keeps a hidden reference to it. Java serialization of a Data therefore writes that outer object
 * too.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.SettleAccountInfo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares Serializable itself, so the outer object can be serialized together with the Data it
 * holds. Data, as an inner class, in turn refers back to this object.
 */
public class ElectronicPaymentBo extends BaseRemoteBo implements Serializable{

    /**
     * Fixed stream version identifier. Changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6066957360908077607L;

    /**
     * Data
     */
    private Data              data;

    /**
     * code
     */
    private int               code;

    /**
     * Non-static, so it is built as outer.new Data() and always carries its enclosing
     * ElectronicPaymentBo. Its String code field is unrelated to the outer int code, and each has
     * its own accessors.
     */
    public class Data implements Serializable {
        /**
         * Separate version identifier for the inner class; the same compatibility rule as the
         * outer one applies.
         */
        private static final long       serialVersionUID         = 9048467767775909686L;

        /**
         * Boxed, with a default of 0, so a fresh Data reports 0. setDisplayQQ still accepts null,
         * and after that getDisplayQQ returns null, which throws NullPointerException if a caller
         * unboxes it into an int.
         */
        private Integer                 displayQQ                = 0;
        /**
         * These three display flags are public and also have accessors. Code may write them
         * directly, bypassing setDisplayWxPay, setDisplayAlipay and setDisplayFund, and the
         * getters then return whatever was written. The explicit 0 equals the int default.
         */
        public int                      displayWxPay             = 0;
        public int                      displayAlipay            = 0;
        public int                      displayFund              = 0;

        /**
         * Kept by reference. getSettleAccountInfo hands back the same object, so changes made
         * through it appear here.
         */
        private SettleAccountInfo       settleAccountInfo;
        private String                  appId;
        private String                  code;
        private String                  subname;
        /**
         * Primitive int fields such as this one start at 0 and cannot be null, so an unset value
         * cannot be told apart from an explicit 0.
         */
        private int                     operationId;
        /**
         * Read by both isStatus and getStatus, which return the same value. setStatus is the only
         * method that writes it.
         */
        private boolean                 status;
        private String                  systemType;
        private String                  contactsName;
        private String                  contactsWay;
        private String                  email;
        private String                  wxAccount;
        private String                  shopId;
        private String                  entityId;
        /**
         * The boxed Long time values here and below stay null until set, and unboxing one
         * unguarded throws NullPointerException. Nothing here checks their order or relation.
         */
        private Long                    createTime;
        /**
         * Has no initializer, so it is null until set, unlike subStatus and authStatus, which
         * start at 0.
         */
        private Integer                 auditStatus;
        private Long                    bigModTime;
        private Long                    smallModTime;
        /**
         * Has two readers, isAlipayStatus and getAlipayStatus, over this one field.
         * setAlipayStatus is its only writer.
         */
        private boolean                 alipayStatus;
        private String                  auditMessage;
        private String                  auditor;
        private Long                    updateTime;
        private String                  alipayPid;
        /**
         * A boxed Integer with no default, so it reads as null on a fresh Data.
         */
        private Integer                 isOurQQ;
        private int                     fundBillHoldDay;
        /**
         * A Boolean that getHasCoinTrade returns as is, so it can be null. Unlike hasCommit, no
         * null-to-false mapping is applied.
         */
        private Boolean                 hasCoinTrade;
        /**
         * A boolean, while the similarly named isAutoPay is an int. The two are stored and set
         * independently.
         */
        private boolean                 alipayIsAutoPay;
        private int                     alipayBillHoldDay;
        /**
         * Reached through four accessors: isOurAlipay and setOurAlipay, plus getIsOurAlipay and
         * setIsOurAlipay. A write through either setter is seen by both getters.
         */
        private boolean                 isOurAlipay;
        /**
         * A mutable Date kept without copying. Changing the instance passed to the setter, or the
         * one returned by the getter, changes this record.
         */
        private Date                    lastDetailTime;

        /**
         * A boxed Integer with no default, so it is null until set.
         */
        private Integer                 hasPlate;

        /**
         * Rates are kept as text exactly as set. Nothing here parses or range-checks them, so a
         * malformed value surfaces only where a caller converts it.
         */
        private String                  wxRate;
        private int                     accountType;
        private String                  bankDisplayName;
        private String                  bankAccount;
        private String                  bankProvName;
        private String                  bankCityName;
        private String                  bankSubName;
        private String                  bankSubNo;
        private String                  bankCardNumber;
        private int                     shopType;
        private int                     isAutoPay;
        private String                  attachments;

        private int                     industry;
        private String                  ownerName;
        private String                  ownerPhone;
        /**
         * Boxed so that it can be null. getHasCommit folds null into false, and the two
         * setHasCommit overloads both write here.
         */
        private Boolean                 hasCommit;
        /**
         * 负责人信息身份证类型
         */
        private int                     holderCardType;
        /**
         * 负责人信息身份证号
         */
        private String                  holderCardNo;
        /**
         * 负责人信息联系电话
         */
        private String                  holderPhone;
        /**
         * 负责人信息详细地址
         */

        private String                  detailAddress;
        /**
         * A boxed Integer with no default, so it reads as null until set.
         */
        private Integer                 isCustomerPrivilegeSet;
        private String                  locusProvinceName;

        private String                  locusCityName;

        private String                  locusProvince;

        private String                  locusCity;

        private String                  orgNo;

        /**
         * These strings and the ones below are ordinary non-transient fields, so Java
         * serialization writes them out with the rest of the record.
         */
        private String                  partenerKey;

        private String                  apiKey;

        private String                  body;

        /**
         * isOurWx and isHoldPos are ints, not booleans like isOurAlipay. Any int value is
         * accepted, and 0 is the default.
         */
        private int                     isOurWx;

        private int                     isHoldPos;

        /**
         * billHoldDay, fundBillHoldDay and alipayBillHoldDay are three separate int fields. None
         * is derived from another, and each must be set on its own.
         */
        private int                     billHoldDay;

        private String                  bankName;

        private String                  auditId;
        /**
         * The bank province and city numbers are independent of the bank province and city names.
         * Setting one does not fill or check the other.
         */
        private String                  bankProvNo;
        private String                  bankCityNo;

        private Long                    effectiveTime;

        private Long                    expiresTime;

        /**
         * A primitive int, so an unset payType reads as 0.
         */
        private int                     payType;

        private String                  alipayRate;

        private String                  appSecret;

        private String                  token;

        private String                  encodingaeskey;

        private String                  mchId;

        /**
         * subStatus and authStatus start at 0 but are boxed, so their setters accept null and the
         * getters then return null.
         */
        private Integer                 subStatus                = 0;
        private String                  authMessage;
        private Integer                 authStatus               = 0;

        public String getAuditId() {
            // Returns the string as set, or null if it was never set.
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public Integer getSubStatus() {
            // Returns 0 on a fresh Data. It returns null only after setSubStatus(null).
            return subStatus;
        }

        public void setSubStatus(Integer subStatus) {
            this.subStatus = subStatus;
        }

        public Integer getDisplayQQ() {
            // Returns an Integer that can be null after setDisplayQQ(null), so compare or
            // null-check it before unboxing.
            return displayQQ;
        }

        public void setDisplayQQ(Integer isqq) {
            // Stores the argument as given, null included. There is no fallback to the initial 0.
            this.displayQQ = isqq;
        }

        public Integer getIsOurQQ() {
            return isOurQQ;
        }

        public void setIsOurQQ(Integer isOurQQ) {
            this.isOurQQ = isOurQQ;
        }

        public Boolean getHasCoinTrade() {
            // Returns null when never set. For example, a fresh Data yields null here, not false.
            return hasCoinTrade;
        }

        public void setHasCoinTrade(Boolean hasCoinTrade) {
            this.hasCoinTrade = hasCoinTrade;
        }

        public Integer getAuditStatus() {
            // Returns null until setAuditStatus runs, since the field has no initializer.
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Integer getIsCustomerPrivilegeSet() {
            // Returns null on a fresh Data, because the field has no default.
            return isCustomerPrivilegeSet;
        }

        public void setIsCustomerPrivilegeSet(Integer isCustomerPrivilegeSet) {
            this.isCustomerPrivilegeSet = isCustomerPrivilegeSet;
        }

        public Integer getHasPlate() {
            // Returns null until set.
            return hasPlate;
        }

        public void setHasPlate(Integer hasPlate) {
            this.hasPlate = hasPlate;
        }

        public String getAuditMessage() {
            return auditMessage;
        }

        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public Integer getAuthStatus() {
            // Returns 0 on a fresh Data. It returns null only if the setter was given null.
            return authStatus;
        }

        public void setAuthStatus(Integer authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthMessage() {
            return authMessage;
        }

        public void setAuthMessage(String authMessage) {
            this.authMessage = authMessage;
        }

        public boolean isStatus() {
            // Reads the same field as getStatus, so both names always agree.
            return status;
        }

        /**
         * Boxed overload of setHasCommit. Passing a literal null resolves to this method and
         * stores null, which getHasCommit reads as false.
         */
        public void setHasCommit(Boolean hasCommit) {
            // Because of autoboxing, this overload and setHasCommit(boolean) store the same thing
            // for non-null values. A Boolean-typed argument binds here, while a primitive boolean
            // binds to the other overload.
            this.hasCommit = hasCommit;
        }

        public int getDisplayFund() {
            // Returns the public field, so a direct assignment to displayFund elsewhere is what
            // this reports.
            return displayFund;
        }

        public void setDisplayFund(int displayFund) {
            this.displayFund = displayFund;
        }

        public int getFundBillHoldDay() {
            // A primitive int, so it returns 0 until set.
            return fundBillHoldDay;
        }

        public void setFundBillHoldDay(int fundBillHoldDay) {
            this.fundBillHoldDay = fundBillHoldDay;
        }

        public boolean isAlipayStatus() {
            // Returns the same field as getAlipayStatus.
            return alipayStatus;
        }

        public boolean isAlipayIsAutoPay() {
            // Returns the same field as getAlipayIsAutoPay.
            return alipayIsAutoPay;
        }

        public boolean isOurAlipay() {
            // This method shares its name with the field, which Java allows because methods and
            // fields have separate namespaces. It returns the same value as getIsOurAlipay.
            return isOurAlipay;
        }

        public void setOurAlipay(boolean isOurAlipay) {
            // Writes the same field as setIsOurAlipay, so the last call through either one wins.
            this.isOurAlipay = isOurAlipay;
        }

        public SettleAccountInfo getSettleAccountInfo() {
            // Returns the stored reference itself, not a copy.
            return settleAccountInfo;
        }

        public void setSettleAccountInfo(SettleAccountInfo settleAccountInfo) {
            // Keeps the caller's object. Later changes to it through that reference are visible
            // here.
            this.settleAccountInfo = settleAccountInfo;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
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

        public void setLocusProvince(String locusProvince) {
            this.locusProvince = locusProvince;
        }

        public String getLocusCity() {
            return locusCity;
        }

        public void setLocusCity(String locusCity) {
            this.locusCity = locusCity;
        }

        /**
         * 设置业主姓名
         * @param ownerName
         */
        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        /**
         * 获得业主姓名
         *
         * @return
         */
        public String getOwnerName() {
            return ownerName;
        }

        /**
         * 设置业主电话
         * @param ownerPhone
         */
        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        /**
         * 获得业主电话
         *
         * @return
         */
        public String getOwnerPhone() {
            return ownerPhone;
        }

        /**
         * @return the hasCommit
         */
        public boolean getHasCommit() {
            // Null-safe unboxing: null gives false, Boolean.TRUE gives true and Boolean.FALSE
            // gives false. The null test runs first, so && short-circuits before auto-unboxing
            // could throw.
            return hasCommit != null && hasCommit;
        }

        /**
         * @param hasCommit the hasCommit to set
         */
        public void setHasCommit(boolean hasCommit) {
            // The primitive argument is autoboxed, so this overload can never leave hasCommit
            // null.
            this.hasCommit = hasCommit;
        }

        /**
         * @return the holderCardType
         */
        public int getHolderCardType() {
            // Returns 0 until set, since the field is a primitive int.
            return holderCardType;
        }

        /**
         * @param holderCardType the holderCardType to set
         */
        public void setHolderCardType(int holderCardType) {
            this.holderCardType = holderCardType;
        }

        /**
         * @return the holderCardNo
         */
        public String getHolderCardNo() {
            return holderCardNo;
        }

        /**
         * @param holderCardNo the holderCardNo to set
         */
        public void setHolderCardNo(String holderCardNo) {
            this.holderCardNo = holderCardNo;
        }

        /**
         * @return the holderPhone
         */
        public String getHolderPhone() {
            return holderPhone;
        }

        /**
         * @param holderPhone the holderPhone to set
         */
        public void setHolderPhone(String holderPhone) {
            this.holderPhone = holderPhone;
        }

        /**
         * @return the detailAddress
         */
        public String getDetailAddress() {
            return detailAddress;
        }

        /**
         * @param detailAddress the detailAddress to set
         */
        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        /**
         * @return the accountType
         */
        public int getAccountType() {
            // Returns 0 until set, because the field is a primitive int with no initializer.
            return accountType;
        }

        /**
         * @param accountType the accountType to set
         */
        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * @param shopId
         *            the shopId to set
         */
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * @return the shopId
         */
        public String getShopId() {
            // Returns the shopId string as set; it is not tied to entityId.
            return shopId;
        }

        /**
         * 设置实体店id
         * @param entityId
         */
        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        /**
         * 获得实体店id
         *
         * @return
         */
        public String getEntityId() {
            return entityId;
        }

        /**
         * 设置企业名称
         * @param subname
         */
        public void setSubname(String subname) {
            this.subname = subname;
        }

        /**
         * 获得企业名称
         *
         * @return
         */
        public String getSubname() {
            return subname;
        }

        /**
         * 设置地址编号
         * @param code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * 获得地址编号
         *
         * @return
         */
        public String getCode() {
            // This is the inner String code, distinct from ElectronicPaymentBo.getCode, which
            // returns an int.
            return code;
        }

        /**
         * 设置企业类型
         * @param systemType
         */
        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        /**
         * 获得企业类型
         *
         * @return
         */
        public String getSystemType() {
            return systemType;
        }

        /**
         * 设置联系人
         * @param contactsName
         */
        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        /**
         * 获得联系人
         *
         * @return
         */
        public String getContactsName() {
            return contactsName;
        }

        /**
         * 设置联系电话
         * @param contactsWay
         */
        public void setContactsWay(String contactsWay) {
            this.contactsWay = contactsWay;
        }

        /**
         * 获得联系电话
         *
         * @return
         */
        public String getContactsWay() {
            return contactsWay;
        }

        /**
         * 设置邮箱
         * @param email
         */
        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * 获得邮箱
         *
         * @return
         */
        public String getEmail() {
            return email;
        }

        /**
         * 设置微信绑定帐号
         * @param wxAccount
         */
        public void setWxAccount(String wxAccount) {
            this.wxAccount = wxAccount;
        }

        /**
         * 获得微信绑定帐号
         *
         * @return
         */
        public String getWxAccount() {
            return wxAccount;
        }

        /**
         * 设置费率
         * @param wxRate
         */
        public void setWxRate(String wxRate) {
            this.wxRate = wxRate;
        }

        /**
         * 获得费率
         *
         * @return
         */
        public String getWxRate() {
            return wxRate;
        }

        /**
         * 设置状态
         * @param status
         */
        public void setStatus(boolean status) {
            // The only writer of status. Both isStatus and getStatus see the new value.
            this.status = status;
        }

        /**
         * 获得状态
         *
         * @return
         */
        public boolean getStatus() {
            // Reads the same field as isStatus, so both always agree.
            return status;
        }


        /**
         * 获得创建时间
         *
         * @return
         */
        public Long getCreateTime() {
            // Returns null when never set, so guard before unboxing to long.
            return createTime;
        }

        /**
         * 设置创建时间
         * @param createTime
         */
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        /**
         * 获得更新时间
         *
         * @return
         */
        public Long getUpdateTime() {
            return updateTime;
        }

        /**
         * 设置更新时间
         * @param updateTime
         */
        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * 设置operationId
         * @param operationId
         */
        public void setOperationId(int operationId) {
            this.operationId = operationId;
        }

        /**
         * 获得operationId
         *
         * @return
         */
        public int getOperationId() {
            // Returns 0 until set.
            return operationId;
        }

        /**
         * 设置账号
         * @param appId
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * 获得账号
         *
         * @return
         */
        public String getAppId() {
            return appId;
        }

        /**
         * 设置密码
         * @param appSecret
         */
        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        /**
         * 获得密码
         *
         * @return
         */
        public String getAppSecret() {
            return appSecret;
        }

        /**
         * 设置token
         * @param token
         */
        public void setToken(String token) {
            this.token = token;
        }

        /**
         * 获得token
         *
         * @return
         */
        public String getToken() {
            // Returns the token string exactly as stored, with no transformation.
            return token;
        }

        /**
         * set encodingaeskey
         * @param encodingaeskey the encodingaeskey to set
         */
        public void setEncodingaeskey(String encodingaeskey) {
            this.encodingaeskey = encodingaeskey;
        }

        /**
         * get encodingaeskey
         *
         * @return
         */
        public String getEncodingaeskey() {
            return encodingaeskey;
        }

        /**
         * 设置微信商户号
         * @param mchId
         */
        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        /**
         * 获得微信商户号
         *
         * @return
         */
        public String getMchId() {
            return mchId;
        }

        /**
         * 设置partenerKey
         * @param partenerKey
         */
        public void setPartenerKey(String partenerKey) {
            this.partenerKey = partenerKey;
        }

        /**
         * 获得partenerKey
         *
         * @return
         */
        public String getPartenerKey() {
            return partenerKey;
        }

        /**
         * 设置API key
         * @param apiKey
         */
        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * 获得apiKey
         *
         * @return
         */
        public String getApiKey() {
            return apiKey;
        }

        /**
         * 设置body
         * @param body
         */
        public void setBody(String body) {
            this.body = body;
        }

        /**
         * 获得body
         *
         * @return
         */
        public String getBody() {
            return body;
        }

        /**
         * 设置检查日期
         * @param lastDetailTime
         */
        public void setLastDetailTime(Date lastDetailTime) {
            // Stores the caller's Date instance without copying it.
            this.lastDetailTime = lastDetailTime;
        }

        /**
         * 获得检查日期
         *
         * @return
         */
        public Date getLastDetailTime() {
            // Returns the stored Date instance itself, so mutating it changes this record.
            return lastDetailTime;
        }

        /**
         * 设置isOurWx
         * @param isOurWx
         */
        public void setIsOurWx(int isOurWx) {
            this.isOurWx = isOurWx;
        }

        /**
         * 获得isOurWx
         *
         * @return
         */
        public int getIsOurWx() {
            // Returns the int as set, 0 by default. It is not coerced to 0 or 1.
            return isOurWx;
        }

        /**
         * 设置是否需要pos机
         * @param isHoldPos
         */
        public void setIsHoldPos(int isHoldPos) {
            this.isHoldPos = isHoldPos;
        }

        /**
         * 获得是否需要pos机
         *
         * @return
         */
        public int getIsHoldPos() {
            // Returns the int as set, 0 by default. Nothing restricts it to two values.
            return isHoldPos;
        }

        /**
         * 设置开户行支行名称
         * @param bankName
         */
        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /**
         * 获得开户行支行名称
         *
         * @return
         */
        public String getBankName() {
            return bankName;
        }

        /**
         * 设置开户行省份code
         * @param bankProvNo
         */
        public void setBankProvNo(String bankProvNo) {
            this.bankProvNo = bankProvNo;
        }

        /**
         * 获得开户行省份code
         *
         * @return
         */
        public String getBankProvNo() {
            return bankProvNo;
        }

        /**
         * 设置开户行城市code
         * @param bankCityNo
         */
        public void setBankCityNo(String bankCityNo) {
            this.bankCityNo = bankCityNo;
        }

        /**
         * 获得开户行城市code
         *
         * @return
         */
        public String getBankCityNo() {
            return bankCityNo;
        }

        /**
         * 设置开户联行号
         * @param bankSubNo
         */
        public void setBankSubNo(String bankSubNo) {
            this.bankSubNo = bankSubNo;
        }

        /**
         * 获得开户联行号
         *
         * @return
         */
        public String getBankSubNo() {
            return bankSubNo;
        }

        /**
         * 设置银行账户
         * @param bankAccount
         */
        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        /**
         * 获得银行账户
         *
         * @return
         */
        public String getBankAccount() {
            return bankAccount;
        }

        /**
         * 设置账号
         * @param bankCardNumber
         */
        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        /**
         * 获得账号
         *
         * @return
         */
        public String getBankCardNumber() {
            return bankCardNumber;
        }

        /**
         * 设置shopType
         * @param shopType
         */
        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        /**
         * 获得shopType
         *
         * @return
         */
        public int getShopType() {
            return shopType;
        }

        /**
         * 设置payType
         * @param payType
         */
        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * 获得payType
         *
         * @return
         */
        public int getPayType() {
            // Returns 0 until set. No range or allowed set of values is enforced here.
            return payType;
        }

        /**
         * 设置自动打款
         * @param isAutoPay
         */
        public void setIsAutoPay(int isAutoPay) {
            this.isAutoPay = isAutoPay;
        }

        /**
         * get is automatic pay
         *
         * @return
         */
        public int getIsAutoPay() {
            // Returns an int, while the similarly named getAlipayIsAutoPay returns a boolean. The
            // two are unrelated fields.
            return isAutoPay;
        }

        /**
         * 设置bigModTime
         * @param bigModTime
         */
        public void setBigModTime(Long bigModTime) {
            this.bigModTime = bigModTime;
        }

        /**
         * 获得bigModTime
         *
         * @return
         */
        public Long getBigModTime() {
            // Returns null until set.
            return bigModTime;
        }

        /**
         * 设置smallModTime
         * @param smallModTime
         */
        public void setSmallModTime(Long smallModTime) {
            this.smallModTime = smallModTime;
        }

        /**
         * 获得smallModTime
         *
         * @return
         */
        public Long getSmallModTime() {
            // Returns null until set. It is stored independently of bigModTime.
            return smallModTime;
        }

        /**
         * 设置billHoldDay
         * @param billHoldDay
         */
        public void setBillHoldDay(int billHoldDay) {
            this.billHoldDay = billHoldDay;
        }

        /**
         * 获得billHoldDay
         *
         * @return
         */
        public int getBillHoldDay() {
            // Returns only this field. It does not fall back to fundBillHoldDay or
            // alipayBillHoldDay.
            return billHoldDay;
        }

        /**
         * 设置effectiveTime
         * @param effectiveTime
         */
        public void setEffectiveTime(Long effectiveTime) {
            // No check ties effectiveTime to expiresTime. Either may be null, and they may be set
            // in any order or with any values.
            this.effectiveTime = effectiveTime;
        }

        /**
         * 获得effectiveTime
         *
         * @return
         */
        public Long getEffectiveTime() {
            return effectiveTime;
        }

        /**
         * 设置expiresTime
         * @param expiresTime
         */
        public void setExpiresTime(Long expiresTime) {
            this.expiresTime = expiresTime;
        }

        /**
         * 获得expiresTime
         *
         * @return
         */
        public Long getExpiresTime() {
            // Returns null until set.
            return expiresTime;
        }

        /**
         * 设置displayWxPay
         * @param displayWxPay
         */
        public void setDisplayWxPay(int displayWxPay) {
            // Writes the public displayWxPay field, the same one that direct assignment changes.
            this.displayWxPay = displayWxPay;
        }

        /**
         * 获得displayWxPay
         *
         * @return
         */
        public int getDisplayWxPay() {
            // Returns the public field, so it also reflects direct writes that bypassed the
            // setter.
            return displayWxPay;
        }

        /**
         * 设置displayAlipay
         * @param displayAlipay
         */
        public void setDisplayAlipay(int displayAlipay) {
            // Writes the public displayAlipay field, the same one that direct assignment changes.
            this.displayAlipay = displayAlipay;
        }

        /**
         * 获得displayAlipay
         *
         * @return
         */
        public int getDisplayAlipay() {
            // Returns the public field, including values assigned directly.
            return displayAlipay;
        }

        /**
         * 设置行业
         * @param industry
         */
        public void setIndustry(int industry) {
            this.industry = industry;
        }

        /**
         * 获得行业
         *
         * @return
         */
        public int getIndustry() {
            // Returns 0 until set.
            return industry;
        }

        /**
         * 设置营业执照，身份证号码
         * @param attachments
         */
        public void setAttachments(String attachments) {
            // Stored as one opaque string. Nothing here splits, parses or validates its contents.
            this.attachments = attachments;
        }

        /**
         * 获得营业执照，身份证号码
         *
         * @return
         */
        public String getAttachments() {
            return attachments;
        }

        /**
         * 设置开户行名称
         * @param bankDisplayName
         */
        public void setBankDisplayName(String bankDisplayName) {
            this.bankDisplayName = bankDisplayName;
        }

        /**
         * 获得开户行名称
         *
         * @return
         */
        public String getBankDisplayName() {
            return bankDisplayName;
        }

        /**
         * 设置开户行省份名称
         * @param bankProvName
         */
        public void setBankProvName(String bankProvName) {
            this.bankProvName = bankProvName;
        }

        /**
         * 获得开户行省份名称
         *
         * @return
         */
        public String getBankProvName() {
            return bankProvName;
        }

        /**
         * 设置开户行城市名称
         * @param bankCityName
         */
        public void setBankCityName(String bankCityName) {
            this.bankCityName = bankCityName;
        }

        /**
         * 获得开户行城市名称
         *
         * @return
         */
        public String getBankCityName() {
            return bankCityName;
        }

        /**
         * 设置银联行名称
         * @param bankSubName
         */
        public void setBankSubName(String bankSubName) {
            this.bankSubName = bankSubName;
        }

        /**
         * 获得银联行名称
         *
         * @return
         */
        public String getBankSubName() {
            return bankSubName;
        }

        /**
         * 设置支付宝状态
         * @param alipayStatus
         */
        public void setAlipayStatus(boolean alipayStatus) {
            this.alipayStatus = alipayStatus;
        }

        /**
         * 获得支付宝状态
         *
         * @return
         */
        public boolean getAlipayStatus() {
            // Returns the same field as isAlipayStatus.
            return alipayStatus;
        }

        /**
         * 设置支付宝账号
         * @param alipayPid
         */
        public void setAlipayPid(String alipayPid) {
            this.alipayPid = alipayPid;
        }

        /**
         * 获得支付宝账号
         *
         * @return
         */
        public String getAlipayPid() {
            return alipayPid;
        }

        /**
         * 设置alipayBillHoldDay
         * @param alipayBillHoldDay
         */
        public void setAlipayBillHoldDay(int alipayBillHoldDay) {
            this.alipayBillHoldDay = alipayBillHoldDay;
        }

        /**
         * 获得alipayBillHoldDay
         *
         * @return
         */
        public int getAlipayBillHoldDay() {
            // Returns 0 until set. It is independent of the other hold-day fields.
            return alipayBillHoldDay;
        }

        /**
         * 设置支付宝支付费率
         * @param alipayRate
         */
        public void setAlipayRate(String alipayRate) {
            this.alipayRate = alipayRate;
        }

        /**
         * 获得支付宝支付费率
         *
         * @return
         */
        public String getAlipayRate() {
            return alipayRate;
        }

        /**
         * 设置 alipayIsAutoPay
         * @param alipayIsAutoPay
         */
        public void setAlipayIsAutoPay(boolean alipayIsAutoPay) {
            this.alipayIsAutoPay = alipayIsAutoPay;
        }

        /**
         * 获得alipayIsAutoPay
         *
         * @return
         */
        public boolean getAlipayIsAutoPay() {
            // Returns the same field as isAlipayIsAutoPay.
            return alipayIsAutoPay;
        }

        public void setIsOurAlipay(boolean isOurAlipay) {
            // Writes the same field as setOurAlipay, so mixing the two setters leaves whichever
            // ran last.
            this.isOurAlipay = isOurAlipay;
        }

        public boolean getIsOurAlipay() {
            // Returns the same field as isOurAlipay.
            return isOurAlipay;
        }
    }

    /**
     * set data
     * @param data the data to set
     */
    public void setData(Data data) {
        // Stores the reference as given. A Data created through another ElectronicPaymentBo keeps
        // that other object as its enclosing instance, not this one.
        this.data = data;
    }

    /**
     * get data
     *
     * @return
     */
    public Data getData() {
        // Returns null until setData runs, so check it before reading any Data field.
        return data;
    }

    /**
     * 设置状态码
     * @param code
     */
    public void setCode(int code) {
        // Sets the outer int code, 0 by default. It is separate from Data.setCode, which takes a
        // String.
        this.code = code;
    }

    /**
     * 获得状态码
     *
     * @return
     */
    public int getCode() {
        // Returns 0 when never set, since the field is a primitive int.
        return code;
    }

}
