/*
 * Holds one row of the MENU table as a mutable bean whose columns are reachable in two ways: typed
 * getters and setters, or the name-keyed get, set, getString and setString overrides. The
 * name-keyed methods look up the camelCase field name, not the upper-case column constants. Any
 * name they do not recognise is passed on to BaseSyncShop, so inherited columns use the same entry
 * points. The string forms convert through ConvertUtils. doClone and doTrimBind each handle this
 * level's fields and call the superclass first, so the inherited fields go through the same copy
 * or trim.
 */
package com.ralsalor.retail.member.data.menu.bo.base;

import com.ralsalor.retail.member.data.base.BaseSyncShop;
import com.ralsalor.util.ConvertUtils;

/**
 * Abstract, so only subclasses are created; they inherit every column field and the four
 * name-keyed accessors without redeclaring them.
 */
public abstract class BaseMenu extends BaseSyncShop {

    /**
     * Fixes the serialization id in code rather than letting the runtime compute one from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;

    /** Name of the table in the database. */
    public static final String TABLE_NAME = "MENU";

    /** Name of the column in the database. */
    public static final String CODE = "CODE";
    /**
     * Each constant equals its own identifier, upper-cased. The name-keyed accessors below do not
     * use these constants; they match camelCase keys such as "buyAccount" for BUYACCOUNT.
     */
    public static final String NAME = "NAME";
    public static final String TASTE = "TASTE";
    public static final String SPELL = "SPELL";
    public static final String BUYACCOUNT = "BUYACCOUNT";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String ISTWOACCOUNT = "ISTWOACCOUNT";
    public static final String PRICE = "PRICE";
    public static final String MEMO = "MEMO";
    public static final String ISINCLUDE = "ISINCLUDE";
    public static final String ISSTYLE = "ISSTYLE";
    public static final String ISRATIO = "ISRATIO";
    public static final String ISCONFIRM = "ISCONFIRM";
    public static final String CONSUME = "CONSUME";
    public static final String DEDUCT = "DEDUCT";
    public static final String BALANCEMODE = "BALANCEMODE";
    public static final String SPELL2 = "SPELL2";
    public static final String ISUSESPEC = "ISUSESPEC";
    public static final String ISPRINT = "ISPRINT";
    public static final String DEDUCTKIND = "DEDUCTKIND";
    public static final String ATTACHMENTVER = "ATTACHMENTVER";
    public static final String ISRESERVE = "ISRESERVE";
    public static final String RESERVEPRICE = "RESERVEPRICE";
    public static final String DEFAULTNUM = "DEFAULTNUM";
    public static final String ISRESERVERATIO = "ISRESERVERATIO";
    public static final String SORTCODE = "SORTCODE";
    public static final String SPECIALPRICE = "SPECIALPRICE";
    public static final String ATTACHMENTID = "ATTACHMENTID";
    public static final String ISSPECIAL = "ISSPECIAL";
    public static final String ISGIVE = "ISGIVE";
    public static final String ISSELF = "ISSELF";
    public static final String ISCHANGEPRICE = "ISCHANGEPRICE";
    public static final String SPECID = "SPECID";
    public static final String KINDMENUID = "KINDMENUID";
    public static final String ISBACKAUTH = "ISBACKAUTH";
    public static final String MEMBERPRICE = "MEMBERPRICE";
    public static final String WAREHOUSEID = "WAREHOUSEID";
    public static final String SERVICEFEEMODE = "SERVICEFEEMODE";
    public static final String SERVICEFEE = "SERVICEFEE";


    /**
     * These two columns follow the same naming rule as the block above; their fields are also
     * handled by every name-keyed accessor, doClone and doTrimBind.
     */
    public static final String ISADDITIONAL = "ISADDITIONAL";
    public static final String ACRIDLEVEL = "ACRIDLEVEL";
    
    /**
     * All column values use reference types (String and boxed Short, Integer, Double), so null can
     * stand for an unset column and no field has a primitive default of zero.
     */
    private String code;
    private String name;
    private String taste;
    private String spell;
    private String buyAccount;
    private String account;
    /**
     * Short-typed columns take only Short through set; passing an Integer or a Boolean there fails
     * the cast at run time.
     */
    private Short isTwoAccount;
    /**
     * Price-like columns are held as Double, so arithmetic on them is binary floating point; a
     * caller must unbox them with a null check because an unset column stays null.
     */
    private Double price;
    private String memo;
    /**
     * tagOfMenu has no entry among the column-name constants above, yet the name-keyed accessors,
     * doClone and doTrimBind all handle it under the key "tagOfMenu".
     */
    private String tagOfMenu;
    private Short isInclude;
    private Short isStyle;
    private Short isRatio;
    private Short isConfirm;
    /**
     * consume, attachmentVer and sortCode are the only Integer columns; set casts to Integer for
     * them and setString goes through ConvertUtils.toInteger.
     */
    private Integer consume;
    private Double deduct;
    private Short balanceMode;
    private String spell2;
    private Short isUseSpec;
    private Short isPrint;
    private Short deductKind;
    private Integer attachmentVer;
    private Short isReserve;
    private Double reservePrice;
    private Double defaultNum;
    private Short isReserveRatio;
    private Integer sortCode;
    private Double specialPrice;
    private String attachmentId;
    private Short isSpecial;
    private Short isGive;
    private Short isSelf;
    private Short isChangePrice;
    private String specId;
    private String kindMenuId;
    private Short isBackAuth;
    private Double memberPrice;
    private String wareHouseId;
    private Short serviceFeeMode;
    private Double serviceFee;
    private Short isAdditional;
    private Short acridLevel;

    /**
     * get
     *
     * @return code : code
     */
    public String getCode() {
        // Returns the stored reference as is, including null when no code was set or bound.
        return code;
    }

    /**
     * set code
     *
     * @param code
     */
    public void setCode(String code) {
        // Stores the value untrimmed; leading or trailing spaces stay until doTrimBind runs.
        this.code = code;
    }

    /**
     * get
     *
     * @return name : name
     */
    public String getName() {
        return name;
    }

    /**
     * set name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get
     *
     * @return taste : taste
     */
    public String getTaste() {
        return taste;
    }

    /**
     * set taste
     *
     * @param taste
     */
    public void setTaste(String taste) {
        this.taste = taste;
    }

    /**
     * get
     *
     * @return spell : spell
     */
    public String getSpell() {
        return spell;
    }

    /**
     * set spell
     *
     * @param spell
     */
    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * get
     *
     * @return buyAccount : buyAccount
     */
    public String getBuyAccount() {
        return buyAccount;
    }

    /**
     * set buyAccount
     *
     * @param buyAccount
     */
    public void setBuyAccount(String buyAccount) {
        this.buyAccount = buyAccount;
    }

    /**
     * get
     *
     * @return account : account
     */
    public String getAccount() {
        return account;
    }

    /**
     * set account
     *
     * @param account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * get
     *
     * @return isTwoAccount : isTwoAccount
     */
    public Short getIsTwoAccount() {
        return isTwoAccount;
    }

    /**
     * set isTwoAccount
     *
     * @param isTwoAccount
     */
    public void setIsTwoAccount(Short isTwoAccount) {
        this.isTwoAccount = isTwoAccount;
    }

    /**
     * get
     *
     * @return price : price
     */
    public Double getPrice() {
        // Unlike get("price"), this returns the Double itself rather than a String form of it.
        return price;
    }

    /**
     * set price
     *
     * @param price
     */
    public void setPrice(Double price) {
        // A null argument is accepted and clears the price.
        this.price = price;
    }

    /**
     * get
     *
     * @return memo : memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * set memo
     *
     * @param memo
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * get
     *
     * @return isInclude : isInclude
     */
    public Short getIsInclude() {
        return isInclude;
    }

    /**
     * set isInclude
     *
     * @param isInclude
     */
    public void setIsInclude(Short isInclude) {
        this.isInclude = isInclude;
    }

    /**
     * get
     *
     * @return isStyle : isStyle
     */
    public Short getIsStyle() {
        return isStyle;
    }

    /**
     * set isStyle
     *
     * @param isStyle
     */
    public void setIsStyle(Short isStyle) {
        this.isStyle = isStyle;
    }

    /**
     * get
     *
     * @return isRatio : isRatio
     */
    public Short getIsRatio() {
        return isRatio;
    }

    /**
     * set isRatio
     *
     * @param isRatio
     */
    public void setIsRatio(Short isRatio) {
        this.isRatio = isRatio;
    }

    /**
     * get
     *
     * @return isConfirm : isConfirm
     */
    public Short getIsConfirm() {
        return isConfirm;
    }

    /**
     * set isConfirm
     *
     * @param isConfirm
     */
    public void setIsConfirm(Short isConfirm) {
        this.isConfirm = isConfirm;
    }

    /**
     * get
     *
     * @return consume : consume
     */
    public Integer getConsume() {
        return consume;
    }

    /**
     * set consume
     *
     * @param consume
     */
    public void setConsume(Integer consume) {
        this.consume = consume;
    }

    /**
     * get
     *
     * @return deduct : deduct
     */
    public Double getDeduct() {
        return deduct;
    }

    /**
     * set deduct
     *
     * @param deduct
     */
    public void setDeduct(Double deduct) {
        this.deduct = deduct;
    }

    /**
     * get
     *
     * @return balanceMode : balanceMode
     */
    public Short getBalanceMode() {
        return balanceMode;
    }

    /**
     * set balanceMode
     *
     * @param balanceMode
     */
    public void setBalanceMode(Short balanceMode) {
        this.balanceMode = balanceMode;
    }

    /**
     * get
     *
     * @return spell2 : spell2
     */
    public String getSpell2() {
        return spell2;
    }

    /**
     * set spell2
     *
     * @param spell2
     */
    public void setSpell2(String spell2) {
        this.spell2 = spell2;
    }

    /**
     * get
     *
     * @return isUseSpec : isUseSpec
     */
    public Short getIsUseSpec() {
        // Returns the boxed Short as stored; callers comparing it with == against another Short
        // compare references, so equals or unboxing is needed.
        return isUseSpec;
    }

    /**
     * set isUseSpec
     *
     * @param isUseSpec
     */
    public void setIsUseSpec(Short isUseSpec) {
        this.isUseSpec = isUseSpec;
    }

    /**
     * get
     *
     * @return isPrint : isPrint
     */
    public Short getIsPrint() {
        return isPrint;
    }

    /**
     * set isPrint
     *
     * @param isPrint
     */
    public void setIsPrint(Short isPrint) {
        this.isPrint = isPrint;
    }

    /**
     * get
     *
     * @return deductKind : deductKind
     */
    public Short getDeductKind() {
        return deductKind;
    }

    /**
     * set deductKind
     *
     * @param deductKind
     */
    public void setDeductKind(Short deductKind) {
        this.deductKind = deductKind;
    }

    /**
     * get
     *
     * @return attachmentVer : attachmentVer
     */
    public Integer getAttachmentVer() {
        // Returns the Integer as stored; get("attachmentVer") instead returns its ConvertUtils
        // string form.
        return attachmentVer;
    }

    /**
     * set attachmentVer
     *
     * @param attachmentVer
     */
    public void setAttachmentVer(Integer attachmentVer) {
        this.attachmentVer = attachmentVer;
    }

    /**
     * get
     *
     * @return isReserve : isReserve
     */
    public Short getIsReserve() {
        return isReserve;
    }

    /**
     * set isReserve
     *
     * @param isReserve
     */
    public void setIsReserve(Short isReserve) {
        this.isReserve = isReserve;
    }

    /**
     * get
     *
     * @return reservePrice : reservePrice
     */
    public Double getReservePrice() {
        return reservePrice;
    }

    /**
     * set reservePrice
     *
     * @param reservePrice
     */
    public void setReservePrice(Double reservePrice) {
        this.reservePrice = reservePrice;
    }

    /**
     * get
     *
     * @return defaultNum : defaultNum
     */
    public Double getDefaultNum() {
        return defaultNum;
    }

    /**
     * set defaultNum
     *
     * @param defaultNum
     */
    public void setDefaultNum(Double defaultNum) {
        this.defaultNum = defaultNum;
    }

    /**
     * get
     *
     * @return isReserveRatio : isReserveRatio
     */
    public Short getIsReserveRatio() {
        return isReserveRatio;
    }

    /**
     * set isReserveRatio
     *
     * @param isReserveRatio
     */
    public void setIsReserveRatio(Short isReserveRatio) {
        this.isReserveRatio = isReserveRatio;
    }

    /**
     * get
     *
     * @return sortCode : sortCode
     */
    public Integer getSortCode() {
        return sortCode;
    }

    /**
     * set sortCode
     *
     * @param sortCode
     */
    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * get
     *
     * @return specialPrice : specialPrice
     */
    public Double getSpecialPrice() {
        return specialPrice;
    }

    /**
     * set specialPrice
     *
     * @param specialPrice
     */
    public void setSpecialPrice(Double specialPrice) {
        // No check ties specialPrice to price or to isSpecial; each is stored on its own.
        this.specialPrice = specialPrice;
    }

    /**
     * get
     *
     * @return attachmentId : attachmentId
     */
    public String getAttachmentId() {
        return attachmentId;
    }

    /**
     * set attachmentId
     *
     * @param attachmentId
     */
    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    /**
     * get
     *
     * @return isSpecial : isSpecial
     */
    public Short getIsSpecial() {
        return isSpecial;
    }

    /**
     * set isSpecial
     *
     * @param isSpecial
     */
    public void setIsSpecial(Short isSpecial) {
        this.isSpecial = isSpecial;
    }

    /**
     * get
     *
     * @return isGive : isGive
     */
    public Short getIsGive() {
        return isGive;
    }

    /**
     * set isGive
     *
     * @param isGive
     */
    public void setIsGive(Short isGive) {
        this.isGive = isGive;
    }

    /**
     * get
     *
     * @return isSelf : isSelf
     */
    public Short getIsSelf() {
        return isSelf;
    }

    /**
     * set isSelf
     *
     * @param isSelf
     */
    public void setIsSelf(Short isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * get
     *
     * @return isChangePrice : isChangePrice
     */
    public Short getIsChangePrice() {
        return isChangePrice;
    }

    /**
     * set isChangePrice
     *
     * @param isChangePrice
     */
    public void setIsChangePrice(Short isChangePrice) {
        this.isChangePrice = isChangePrice;
    }

    /**
     * get
     *
     * @return specId : specId
     */
    public String getSpecId() {
        return specId;
    }

    /**
     * set specId
     *
     * @param specId
     */
    public void setSpecId(String specId) {
        this.specId = specId;
    }

    /**
     * get
     *
     * @return kindMenuId : kindMenuId
     */
    public String getKindMenuId() {
        return kindMenuId;
    }

    /**
     * set kindMenuId
     *
     * @param kindMenuId
     */
    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    /**
     * get
     *
     * @return isBackAuth : isBackAuth
     */
    public Short getIsBackAuth() {
        return isBackAuth;
    }

    /**
     * set isBackAuth
     *
     * @param isBackAuth
     */
    public void setIsBackAuth(Short isBackAuth) {
        this.isBackAuth = isBackAuth;
    }

    /**
     * get
     *
     * @return memberPrice : memberPrice
     */
    public Double getMemberPrice() {
        // Returned as stored; no fallback to price is made when memberPrice is null.
        return memberPrice;
    }

    /**
     * set memberPrice
     *
     * @param memberPrice
     */
    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * get
     *
     * @return wareHouseId : wareHouseId
     */
    public String getWareHouseId() {
        return wareHouseId;
    }

    /**
     * set wareHouseId
     *
     * @param wareHouseId
     */
    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    /**
     * get
     *
     * @return serviceFeeMode : serviceFeeMode
     */
    public Short getServiceFeeMode() {
        return serviceFeeMode;
    }

    /**
     * set serviceFeeMode
     *
     * @param serviceFeeMode
     */
    public void setServiceFeeMode(Short serviceFeeMode) {
        this.serviceFeeMode = serviceFeeMode;
    }

    /**
     * get
     *
     * @return serviceFee : serviceFee
     */
    public Double getServiceFee() {
        return serviceFee;
    }

    /**
     * set serviceFee
     *
     * @param serviceFee
     */
    public void setServiceFee(Double serviceFee) {
        // Stored as given; nothing in this class reads serviceFee together with serviceFeeMode.
        this.serviceFee = serviceFee;
    }

    /**
     * @return isAdditional
     */
    public Short getIsAdditional() {
        return isAdditional;
    }

    /**
     * @param isAdditional 要设置的 isAdditional
     */
    public void setIsAdditional(Short isAdditional) {
        this.isAdditional = isAdditional;
    }

    /**
     * @return acridLevel
     */
    public Short getAcridLevel() {
        return acridLevel;
    }

    /**
     * @param acridLevel 要设置的 acridLevel
     */
    public void setAcridLevel(Short acridLevel) {
        // Accepts any Short, including null and negative values; no range is enforced here.
        this.acridLevel = acridLevel;
    }
    /**
     * @return tagOfMenu
     */
    public String getTagOfMenu() {
        return tagOfMenu;
    }

    /**
     * @param tagOfMenu 要设置的 tagOfMenu
     */
    public void setTagOfMenu(String tagOfMenu) {
        // Stores the value untrimmed, the same as the other String setters.
        this.tagOfMenu = tagOfMenu;
    }

    /**
     * Looks the key up through a chain of equals tests and returns the field. String columns come
     * back as the field itself; each numeric column comes back as ConvertUtils.toString of its
     * value, not as the boxed number. So get("price") yields a String, and casting it to Double
     * would throw ClassCastException.
     */
    @Override
    public Object get(String name) {
        // The literal is the receiver of equals, so a null name matches no branch and ends in
        // super.get(null) instead of throwing here.
        if ("code".equals(name)) {
            return this.code;
        } else if ("name".equals(name)) {
            return this.name;
        } else if ("taste".equals(name)) {
            return this.taste;
        } else if ("spell".equals(name)) {
            return this.spell;
        } else if ("buyAccount".equals(name)) {
            return this.buyAccount;
        } else if ("account".equals(name)) {
            return this.account;
        } else if ("isTwoAccount".equals(name)) {
            // Short flag columns are returned in string form; the exact text, also for a null
            // field, is whatever ConvertUtils.toString produces.
            return ConvertUtils.toString(this.isTwoAccount);
        } else if ("price".equals(name)) {
            // Double columns share the same rule; a caller that needs the number should use
            // getPrice rather than get.
            return ConvertUtils.toString(this.price);
        } else if ("memo".equals(name)) {
            return this.memo;
        } else if ("isInclude".equals(name)) {
            return ConvertUtils.toString(this.isInclude);
        } else if ("isStyle".equals(name)) {
            return ConvertUtils.toString(this.isStyle);
        } else if ("isRatio".equals(name)) {
            return ConvertUtils.toString(this.isRatio);
        } else if ("isConfirm".equals(name)) {
            return ConvertUtils.toString(this.isConfirm);
        } else if ("consume".equals(name)) {
            // Integer columns are converted the same way before they are returned.
            return ConvertUtils.toString(this.consume);
        } else if ("deduct".equals(name)) {
            return ConvertUtils.toString(this.deduct);
        } else if ("balanceMode".equals(name)) {
            return ConvertUtils.toString(this.balanceMode);
        } else if ("spell2".equals(name)) {
            return this.spell2;
        } else if ("isUseSpec".equals(name)) {
            return ConvertUtils.toString(this.isUseSpec);
        } else if ("isPrint".equals(name)) {
            return ConvertUtils.toString(this.isPrint);
        } else if ("deductKind".equals(name)) {
            return ConvertUtils.toString(this.deductKind);
        } else if ("isReserve".equals(name)) {
            return ConvertUtils.toString(this.isReserve);
        } else if ("reservePrice".equals(name)) {
            return ConvertUtils.toString(this.reservePrice);
        } else if ("defaultNum".equals(name)) {
            return ConvertUtils.toString(this.defaultNum);
        } else if ("isReserveRatio".equals(name)) {
            return ConvertUtils.toString(this.isReserveRatio);
        } else if ("sortCode".equals(name)) {
            return ConvertUtils.toString(this.sortCode);
        } else if ("specialPrice".equals(name)) {
            return ConvertUtils.toString(this.specialPrice);
        } else if ("attachmentId".equals(name)) {
            return this.attachmentId;
        } else if ("isSpecial".equals(name)) {
            return ConvertUtils.toString(this.isSpecial);
        } else if ("isGive".equals(name)) {
            return ConvertUtils.toString(this.isGive);
        } else if ("isSelf".equals(name)) {
            return ConvertUtils.toString(this.isSelf);
        } else if ("isChangePrice".equals(name)) {
            return ConvertUtils.toString(this.isChangePrice);
        } else if ("specId".equals(name)) {
            return this.specId;
        } else if ("kindMenuId".equals(name)) {
            return this.kindMenuId;
        } else if ("isBackAuth".equals(name)) {
            return ConvertUtils.toString(this.isBackAuth);
        } else if ("memberPrice".equals(name)) {
            return ConvertUtils.toString(this.memberPrice);
        } else if ("wareHouseId".equals(name)) {
            return this.wareHouseId;
        } else if ("serviceFeeMode".equals(name)) {
            return ConvertUtils.toString(this.serviceFeeMode);
        } else if ("serviceFee".equals(name)) {
            return ConvertUtils.toString(this.serviceFee);
        } else if ("isAdditional".equals(name)) {
            return ConvertUtils.toString(this.isAdditional);
        } else if ("acridLevel".equals(name)) {
            return ConvertUtils.toString(this.acridLevel);
        } else if ("tagOfMenu".equals(name)) {
            // tagOfMenu and attachmentVer sit at the end of this chain but earlier in set and
            // setString; since each key appears once per chain, the order does not change any
            // result.
            return this.tagOfMenu;
        } else if ("attachmentVer".equals(name)) {
            return ConvertUtils.toString(this.attachmentVer);
        } else {
            // Any key not declared at this level is resolved by BaseSyncShop; what an unknown key
            // returns there is decided by the superclass.
            return super.get(name);
        }
    }

    /**
     * Assigns by key with a plain cast, so the value must already be the field's exact wrapper
     * type. Example: set("isTwoAccount", Short.valueOf((short) 1)) stores 1, while
     * set("isTwoAccount", Integer.valueOf(1)) throws ClassCastException. A null value casts
     * without error and clears the field.
     */
    @Override
    public void set(String name, Object value) {
        // As in get, a null name falls through every branch to super.set.
        if ("code".equals(name)) {
            this.code = (String) value;
        } else if ("name".equals(name)) {
            this.name = (String) value;
        } else if ("taste".equals(name)) {
            this.taste = (String) value;
        } else if ("spell".equals(name)) {
            this.spell = (String) value;
        } else if ("buyAccount".equals(name)) {
            this.buyAccount = (String) value;
        } else if ("account".equals(name)) {
            this.account = (String) value;
        } else if ("isTwoAccount".equals(name)) {
            // A value read back through get("isTwoAccount") is a String, so passing it here fails
            // the Short cast; writing such a value back needs setString.
            this.isTwoAccount = (Short) value;
        } else if ("price".equals(name)) {
            // Double columns demand a Double; an Integer or a BigDecimal argument throws
            // ClassCastException rather than being widened.
            this.price = (Double) value;
        } else if ("memo".equals(name)) {
            this.memo = (String) value;
        } else if ("isInclude".equals(name)) {
            this.isInclude = (Short) value;
        } else if ("isStyle".equals(name)) {
            this.isStyle = (Short) value;
        } else if ("isRatio".equals(name)) {
            this.isRatio = (Short) value;
        } else if ("isConfirm".equals(name)) {
            this.isConfirm = (Short) value;
        } else if ("consume".equals(name)) {
            // consume, like the other Integer columns, rejects Short and Long values at the cast.
            this.consume = (Integer) value;
        } else if ("deduct".equals(name)) {
            this.deduct = (Double) value;
        } else if ("balanceMode".equals(name)) {
            this.balanceMode = (Short) value;
        } else if ("spell2".equals(name)) {
            this.spell2 = (String) value;
        } else if ("isUseSpec".equals(name)) {
            this.isUseSpec = (Short) value;
        } else if ("isPrint".equals(name)) {
            this.isPrint = (Short) value;
        } else if ("deductKind".equals(name)) {
            this.deductKind = (Short) value;
        } else if ("attachmentVer".equals(name)) {
            // attachmentVer is set here in the middle of the chain; only the position differs from
            // get, not the key.
            this.attachmentVer = (Integer) value;
        } else if ("isReserve".equals(name)) {
            this.isReserve = (Short) value;
        } else if ("reservePrice".equals(name)) {
            this.reservePrice = (Double) value;
        } else if ("defaultNum".equals(name)) {
            this.defaultNum = (Double) value;
        } else if ("isReserveRatio".equals(name)) {
            this.isReserveRatio = (Short) value;
        } else if ("sortCode".equals(name)) {
            this.sortCode = (Integer) value;
        } else if ("specialPrice".equals(name)) {
            this.specialPrice = (Double) value;
        } else if ("attachmentId".equals(name)) {
            this.attachmentId = (String) value;
        } else if ("isSpecial".equals(name)) {
            this.isSpecial = (Short) value;
        } else if ("isGive".equals(name)) {
            this.isGive = (Short) value;
        } else if ("isSelf".equals(name)) {
            this.isSelf = (Short) value;
        } else if ("isChangePrice".equals(name)) {
            this.isChangePrice = (Short) value;
        } else if ("specId".equals(name)) {
            this.specId = (String) value;
        } else if ("kindMenuId".equals(name)) {
            this.kindMenuId = (String) value;
        } else if ("isBackAuth".equals(name)) {
            this.isBackAuth = (Short) value;
        } else if ("memberPrice".equals(name)) {
            this.memberPrice = (Double) value;
        } else if ("wareHouseId".equals(name)) {
            this.wareHouseId = (String) value;
        } else if ("serviceFeeMode".equals(name)) {
            this.serviceFeeMode = (Short) value;
        } else if ("serviceFee".equals(name)) {
            this.serviceFee = (Double) value;
        } else if ("isAdditional".equals(name)) {
            this.isAdditional = (Short) value;
        } else if ("acridLevel".equals(name)) {
            // The closing brace and else share one line here, unlike the rest of the chain; it
            // behaves the same as the other branches.
            this.acridLevel = (Short) value;
        }else if ("tagOfMenu".equals(name)) {
            this.tagOfMenu = (String) value;
        } else {
            // Keys not declared here are passed with the raw value to BaseSyncShop.set, which
            // applies its own rules to them.
            super.set(name, value);
        }
    }

    /**
     * Returns the same values as get for every key handled here: String columns as is, numeric
     * columns through ConvertUtils.toString. Only keys handled by the superclass may differ, since
     * those go to super.getString instead of super.get.
     */
    @Override
    public String getString(String name) {
        // A null name matches no literal and is handed to super.getString.
        if ("code".equals(name)) {
            return this.code;
        } else if ("name".equals(name)) {
            return this.name;
        } else if ("taste".equals(name)) {
            return this.taste;
        } else if ("spell".equals(name)) {
            return this.spell;
        } else if ("buyAccount".equals(name)) {
            return this.buyAccount;
        } else if ("account".equals(name)) {
            return this.account;
        } else if ("isTwoAccount".equals(name)) {
            // Each numeric branch formats the boxed field through ConvertUtils, so a null field
            // yields whatever that utility returns for null.
            return ConvertUtils.toString(this.isTwoAccount);
        } else if ("price".equals(name)) {
            return ConvertUtils.toString(this.price);
        } else if ("memo".equals(name)) {
            return this.memo;
        } else if ("isInclude".equals(name)) {
            return ConvertUtils.toString(this.isInclude);
        } else if ("isStyle".equals(name)) {
            return ConvertUtils.toString(this.isStyle);
        } else if ("isRatio".equals(name)) {
            return ConvertUtils.toString(this.isRatio);
        } else if ("isConfirm".equals(name)) {
            return ConvertUtils.toString(this.isConfirm);
        } else if ("consume".equals(name)) {
            return ConvertUtils.toString(this.consume);
        } else if ("deduct".equals(name)) {
            return ConvertUtils.toString(this.deduct);
        } else if ("balanceMode".equals(name)) {
            return ConvertUtils.toString(this.balanceMode);
        } else if ("spell2".equals(name)) {
            return this.spell2;
        } else if ("isUseSpec".equals(name)) {
            return ConvertUtils.toString(this.isUseSpec);
        } else if ("isPrint".equals(name)) {
            return ConvertUtils.toString(this.isPrint);
        } else if ("deductKind".equals(name)) {
            return ConvertUtils.toString(this.deductKind);
        } else if ("isReserve".equals(name)) {
            return ConvertUtils.toString(this.isReserve);
        } else if ("reservePrice".equals(name)) {
            return ConvertUtils.toString(this.reservePrice);
        } else if ("defaultNum".equals(name)) {
            return ConvertUtils.toString(this.defaultNum);
        } else if ("isReserveRatio".equals(name)) {
            return ConvertUtils.toString(this.isReserveRatio);
        } else if ("sortCode".equals(name)) {
            return ConvertUtils.toString(this.sortCode);
        } else if ("specialPrice".equals(name)) {
            return ConvertUtils.toString(this.specialPrice);
        } else if ("attachmentId".equals(name)) {
            return this.attachmentId;
        } else if ("isSpecial".equals(name)) {
            return ConvertUtils.toString(this.isSpecial);
        } else if ("isGive".equals(name)) {
            return ConvertUtils.toString(this.isGive);
        } else if ("isSelf".equals(name)) {
            return ConvertUtils.toString(this.isSelf);
        } else if ("isChangePrice".equals(name)) {
            return ConvertUtils.toString(this.isChangePrice);
        } else if ("specId".equals(name)) {
            return this.specId;
        } else if ("kindMenuId".equals(name)) {
            return this.kindMenuId;
        } else if ("isBackAuth".equals(name)) {
            return ConvertUtils.toString(this.isBackAuth);
        } else if ("memberPrice".equals(name)) {
            return ConvertUtils.toString(this.memberPrice);
        } else if ("wareHouseId".equals(name)) {
            return this.wareHouseId;
        } else if ("serviceFeeMode".equals(name)) {
            return ConvertUtils.toString(this.serviceFeeMode);
        } else if ("serviceFee".equals(name)) {
            return ConvertUtils.toString(this.serviceFee);
        } else if ("isAdditional".equals(name)) {
            return ConvertUtils.toString(this.isAdditional);
        } else if ("acridLevel".equals(name)) {
            return ConvertUtils.toString(this.acridLevel);
        } else if ("tagOfMenu".equals(name)) {
            return this.tagOfMenu;
        } else if ("attachmentVer".equals(name)) {
            // attachmentVer is the last key here too, matching the order used in get.
            return ConvertUtils.toString(this.attachmentVer);
        } else {
            // Unknown keys go to the superclass form of getString, keeping inherited columns
            // readable as text.
            return super.getString(name);
        }
    }

    @Override
    public void setString(String name, String value) {
        // Like the other chains, null names skip every branch and reach super.setString.
        if ("code".equals(name)) {
            this.code = value;
        } else if ("name".equals(name)) {
            this.name = value;
        } else if ("taste".equals(name)) {
            this.taste = value;
        } else if ("spell".equals(name)) {
            this.spell = value;
        } else if ("buyAccount".equals(name)) {
            this.buyAccount = value;
        } else if ("account".equals(name)) {
            this.account = value;
        } else if ("isTwoAccount".equals(name)) {
            // How an empty or non-numeric string is turned into a Short, or whether it fails, is
            // decided by ConvertUtils.toShort.
            this.isTwoAccount = ConvertUtils.toShort(value);
        } else if ("price".equals(name)) {
            this.price = ConvertUtils.toDouble(value);
        } else if ("memo".equals(name)) {
            this.memo = value;
        } else if ("isInclude".equals(name)) {
            this.isInclude = ConvertUtils.toShort(value);
        } else if ("isStyle".equals(name)) {
            this.isStyle = ConvertUtils.toShort(value);
        } else if ("isRatio".equals(name)) {
            this.isRatio = ConvertUtils.toShort(value);
        } else if ("isConfirm".equals(name)) {
            this.isConfirm = ConvertUtils.toShort(value);
        } else if ("consume".equals(name)) {
            // Integer columns parse through ConvertUtils.toInteger; a value outside the int range
            // is left to that utility.
            this.consume = ConvertUtils.toInteger(value);
        } else if ("deduct".equals(name)) {
            this.deduct = ConvertUtils.toDouble(value);
        } else if ("balanceMode".equals(name)) {
            this.balanceMode = ConvertUtils.toShort(value);
        } else if ("spell2".equals(name)) {
            this.spell2 = value;
        } else if ("isUseSpec".equals(name)) {
            this.isUseSpec = ConvertUtils.toShort(value);
        } else if ("isPrint".equals(name)) {
            this.isPrint = ConvertUtils.toShort(value);
        } else if ("deductKind".equals(name)) {
            this.deductKind = ConvertUtils.toShort(value);
        } else if ("attachmentVer".equals(name)) {
            // attachmentVer is parsed like the other Integer columns.
            this.attachmentVer = ConvertUtils.toInteger(value);
        } else if ("isReserve".equals(name)) {
            this.isReserve = ConvertUtils.toShort(value);
        } else if ("reservePrice".equals(name)) {
            this.reservePrice = ConvertUtils.toDouble(value);
        } else if ("defaultNum".equals(name)) {
            this.defaultNum = ConvertUtils.toDouble(value);
        } else if ("isReserveRatio".equals(name)) {
            this.isReserveRatio = ConvertUtils.toShort(value);
        } else if ("sortCode".equals(name)) {
            this.sortCode = ConvertUtils.toInteger(value);
        } else if ("specialPrice".equals(name)) {
            this.specialPrice = ConvertUtils.toDouble(value);
        } else if ("attachmentId".equals(name)) {
            this.attachmentId = value;
        } else if ("isSpecial".equals(name)) {
            this.isSpecial = ConvertUtils.toShort(value);
        } else if ("isGive".equals(name)) {
            this.isGive = ConvertUtils.toShort(value);
        } else if ("isSelf".equals(name)) {
            this.isSelf = ConvertUtils.toShort(value);
        } else if ("isChangePrice".equals(name)) {
            this.isChangePrice = ConvertUtils.toShort(value);
        } else if ("specId".equals(name)) {
            this.specId = value;
        } else if ("kindMenuId".equals(name)) {
            this.kindMenuId = value;
        } else if ("isBackAuth".equals(name)) {
            this.isBackAuth = ConvertUtils.toShort(value);
        } else if ("memberPrice".equals(name)) {
            this.memberPrice = ConvertUtils.toDouble(value);
        } else if ("wareHouseId".equals(name)) {
            this.wareHouseId = value;
        } else if ("serviceFeeMode".equals(name)) {
            this.serviceFeeMode = ConvertUtils.toShort(value);
        } else if ("serviceFee".equals(name)) {
            this.serviceFee = ConvertUtils.toDouble(value);
        } else if ("isAdditional".equals(name)) {
            this.isAdditional = ConvertUtils.toShort(value);
        } else if ("acridLevel".equals(name)) {
            this.acridLevel = ConvertUtils.toShort(value);
        }else if ("tagOfMenu".equals(name)) {
            // String columns store the text untouched; spaces are only removed later by
            // doTrimBind.
            this.tagOfMenu = value;
        } else {
            // Keys not declared here are parsed or stored by BaseSyncShop.setString.
            super.setString(name, value);
        }
    }

    /**
     * Copies this object's state into that, the target passed in, rather than building a new
     * object. The superclass copy runs first, so inherited fields are in place before this level's
     * fields. Every field declared here is then copied by reference; since String and the boxed
     * number types are immutable, sharing them leaves the two objects independent.
     */
    protected void doClone(BaseMenu that) {
        // Calling super first keeps the inherited columns on the target in step with the source;
        // leaving it out would clone only this level's fields.
        super.doClone(that);
        that.code = this.code;
        that.name = this.name;
        that.taste = this.taste;
        that.spell = this.spell;
        that.buyAccount = this.buyAccount;
        that.account = this.account;
        that.isTwoAccount = this.isTwoAccount;
        that.price = this.price;
        that.memo = this.memo;
        // tagOfMenu is copied among the leading string fields, although it is declared after memo;
        // the position in this list has no effect.
        that.tagOfMenu =this.tagOfMenu;
        that.isInclude = this.isInclude;
        that.isStyle = this.isStyle;
        that.isRatio = this.isRatio;
        that.isConfirm = this.isConfirm;
        that.consume = this.consume;
        that.deduct = this.deduct;
        that.balanceMode = this.balanceMode;
        that.spell2 = this.spell2;
        that.isUseSpec = this.isUseSpec;
        that.isPrint = this.isPrint;
        that.deductKind = this.deductKind;
        that.attachmentVer = this.attachmentVer;
        that.isReserve = this.isReserve;
        that.reservePrice = this.reservePrice;
        that.defaultNum = this.defaultNum;
        that.isReserveRatio = this.isReserveRatio;
        that.sortCode = this.sortCode;
        that.specialPrice = this.specialPrice;
        that.attachmentId = this.attachmentId;
        that.isSpecial = this.isSpecial;
        that.isGive = this.isGive;
        that.isSelf = this.isSelf;
        that.isChangePrice = this.isChangePrice;
        that.specId = this.specId;
        that.kindMenuId = this.kindMenuId;
        that.isBackAuth = this.isBackAuth;
        that.memberPrice = this.memberPrice;
        that.wareHouseId = this.wareHouseId;
        that.serviceFeeMode = this.serviceFeeMode;
        that.serviceFee = this.serviceFee;
        that.isAdditional = this.isAdditional;
        // Adding a column to this class means adding it here as well, or clones silently keep the
        // target's old value for it.
        that.acridLevel = this.acridLevel;
    }

    /**
     * Trims leading and trailing whitespace from every String field declared here, after the
     * superclass trims its own. Null fields stay null, and numeric fields are left alone. Example:
     * a name bound as "  Beef Noodles " becomes "Beef Noodles", and a memo of "   " becomes the
     * empty string, not null.
     */
    @Override
    public void doTrimBind() {
        // Trimming inherited fields first keeps the whole object normalised in one call.
        super.doTrimBind();
        // The null check is needed because calling trim on a null String would throw
        // NullPointerException.
        this.code = (this.code != null) ? this.code.trim() : this.code;
        this.name = (this.name != null) ? this.name.trim() : this.name;
        this.taste = (this.taste != null) ? this.taste.trim() : this.taste;
        this.spell = (this.spell != null) ? this.spell.trim() : this.spell;
        this.buyAccount = (this.buyAccount != null) ? this.buyAccount.trim() : this.buyAccount;
        this.account = (this.account != null) ? this.account.trim() : this.account;
        this.memo = (this.memo != null) ? this.memo.trim() : this.memo;
        // tagOfMenu is trimmed with the same null guard, although its line lacks the usual spacing
        // around the assignment.
        this.tagOfMenu =(this.tagOfMenu != null) ? this.tagOfMenu.trim() : this.tagOfMenu;
        this.spell2 = (this.spell2 != null) ? this.spell2.trim() : this.spell2;
        this.attachmentId = (this.attachmentId != null) ? this.attachmentId.trim() : this.attachmentId;
        this.specId = (this.specId != null) ? this.specId.trim() : this.specId;
        this.kindMenuId = (this.kindMenuId != null) ? this.kindMenuId.trim() : this.kindMenuId;
        // wareHouseId is the last String field trimmed; a String column added to this class needs
        // its own line here to be trimmed at bind time.
        this.wareHouseId = (this.wareHouseId != null) ? this.wareHouseId.trim() : this.wareHouseId;
    }
}
