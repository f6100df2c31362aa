/*
 * Holds one card-kind record as plain fields: text identifiers, nullable Double amounts and
 * ratios, nullable Short flags, an Integer mode and check value, a Long cache expiry and a
 * primitive int SMS flag. Every field can be reached in two ways: through typed getters and
 * setters, or through the keyed methods get, set, getString and setString. The keyed methods match
 * an exact camelCase field name and pass any other name to the BaseDiff implementation. getString
 * turns values into text through ConvertUtils, and setString parses text back into each field's
 * type. doClone copies each field into another instance after the superclass copy, and doTrimBind
 * strips surrounding whitespace from most text fields.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import com.ralsalor.retail.member.data.base.BaseDiff;
import com.ralsalor.util.ConvertUtils;

public abstract class BaseKindCard extends BaseDiff {

    private static final long serialVersionUID = 1L;

    /**
     * These upper-case names sit alongside TABLE_NAME, but the keyed accessors below do not accept
     * them. Those methods match the camelCase field names, so get with the value "RATIO" misses
     * every branch here and goes to super.get. Several fields, such as upKindCardName, code and
     * cacheExpireTime, have no constant of their own.
     */
    public static final String TABLE_NAME = "KINDCARD";
    public static final String NAME = "NAME";
    public static final String UPKINDCARDID = "UPKINDCARDID";
    public static final String UPDEGREE = "UPDEGREE";
    public static final String RATIO = "RATIO";
    public static final String ISMONEYRATIO = "ISMONEYRATIO";
    public static final String ISRATIOPASS = "ISRATIOPASS";
    public static final String ISMEMBERPRICE = "ISMEMBERPRICE";
    public static final String ISFORCERATIO = "ISFORCERATIO";
    public static final String ISFORCEPWD = "ISFORCEPWD";
    public static final String ISTOTALSHOP = "ISTOTALSHOP";
    public static final String EXCHANGEDEGREE = "EXCHANGEDEGREE";
    public static final String MODE = "MODE";
    public static final String PLEDGE = "PLEDGE";
    public static final String ATTACHMENTID = "ATTACHMENTID";
    public static final String ISAPPLY = "ISAPPLY";
    public static final String ISAUTOCOMMIT = "ISAUTOCOMMIT";
    public static final String MEMO = "MEMO";
    public static final String ISPREFEEDEGREE = "ISPREFEEDEGREE";
    public static final String ISRATIOFEEDEGREE = "ISRATIOFEEDEGREE";
    public static final String RATIOEXCHANGEDEGREE = "RATIOEXCHANGEDEGREE";
    public static final String ENTITYNAME = "ENTITYNAME";

    private String name;
    /**
     * Amounts and ratios are boxed Doubles, so null means unset and stays distinct from 0.0.
     * getString renders some of them as an empty string when null.
     */
    private Double upDegree;
    private String upKindCardId;
    private String upKindCardName;
    private Double ratio;
    /**
     * Flags are boxed Shorts and may be null. The keyed text methods convert them with
     * ConvertUtils.toString and ConvertUtils.toShort rather than storing text.
     */
    private Short isRatioPass;
    private Short isMemberPrice;
    private Short isForceRatio;
    private Short isTotalShop;
    private Double exchangeDegree;
    private Short isForcePwd;
    private Integer mode;
    private Double pledge;
    private String attachmentId;
    private Short isApply;
    private Short isAutoCommit;
    private String memo;
    private Short isMoneyRatio;
    private String kindCardState;
    private String code;
    /**
     * Unlike the other flags, this is a primitive int. It starts at 0, cannot hold null, and the
     * keyed set maps a null value to 0 for it.
     */
    private int isSendSms;
    private Integer checkVal;
    private String orign_Id;
    private Long cacheExpireTime;
    private Short isRatioFeeDegree;
    private Short isPreFeeDegree;
    private Double ratioExchangeDegree;
    private String entityName;
    /** 
      * @Fields style : 会员卡风格
      */ 
    private String style;

    
    
    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public Double getUpDegree() {

        return upDegree;
    }

    public void setUpDegree(Double upDegree) {

        this.upDegree = upDegree;
    }

    public String getUpKindCardId() {

        return upKindCardId;
    }

   
    public String getUpKindCardName() {
        return upKindCardName;
    }

    
    public void setUpKindCardName(String upKindCardName) {
        this.upKindCardName = upKindCardName;
    }

    public void setUpKindCardId(String upKindCardId) {

        this.upKindCardId = upKindCardId;
    }

    public Double getRatio() {

        return ratio;
    }

    public void setRatio(Double ratio) {

        this.ratio = ratio;
    }

   

    public Short getIsMoneyRatio() {
        return isMoneyRatio;
    }

    
    public void setIsMoneyRatio(Short isMoneyRatio) {
        this.isMoneyRatio = isMoneyRatio;
    }

    public Short getIsRatioPass() {

        return isRatioPass;
    }

    public void setIsRatioPass(Short isRatioPass) {

        this.isRatioPass = isRatioPass;
    }

    public Short getIsMemberPrice() {

        return isMemberPrice;
    }

    public void setIsMemberPrice(Short isMemberPrice) {

        this.isMemberPrice = isMemberPrice;
    }

    public Short getIsForceRatio() {

        return isForceRatio;
    }

    public void setIsForceRatio(Short isForceRatio) {

        this.isForceRatio = isForceRatio;
    }

    public Short getIsTotalShop() {

        return isTotalShop;
    }

    public void setIsTotalShop(Short isTotalShop) {

        this.isTotalShop = isTotalShop;
    }

    public void setExchangeDegree(Double exchangeDegree) {

        this.exchangeDegree = exchangeDegree;
    }

    public Double getExchangeDegree() {

        return exchangeDegree;
    }

    public Short getIsForcePwd() {

        return isForcePwd;
    }

    public void setIsForcePwd(Short isForcePwd) {

        this.isForcePwd = isForcePwd;
    }

    public Integer getMode() {

        return mode;
    }

    public void setMode(Integer mode) {

        this.mode = mode;
    }

    public Double getPledge() {

        return pledge;
    }

    public void setPledge(Double pledge) {

        this.pledge = pledge;
    }

    public String getAttachmentId() {

        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {

        this.attachmentId = attachmentId;
    }

    public Short getIsApply() {

        return isApply;
    }

    public void setIsApply(Short isApply) {

        this.isApply = isApply;
    }

    public Short getIsAutoCommit() {

        return isAutoCommit;
    }

    public void setIsAutoCommit(Short isAutoCommit) {

        this.isAutoCommit = isAutoCommit;
    }

    public String getMemo() {

        return memo;
    }

    public void setMemo(String memo) {

        this.memo = memo;
    }

    /**
     * Returns 0 for an instance whose flag was never set, because the field is a primitive.
     */
    public int getIsSendSms() {
        return isSendSms;
    }

    public void setIsSendSms(int isSendSms) {
        this.isSendSms = isSendSms;
    }

    public Short getIsPreFeeDegree() {
        return isPreFeeDegree;
    }

    public void setIsPreFeeDegree(Short isPreFeeDegree) {
        this.isPreFeeDegree = isPreFeeDegree;
    }

    public Short getIsRatioFeeDegree() {
        return isRatioFeeDegree;
    }

    public void setIsRatioFeeDegree(Short isRatioFeeDegree) {
        this.isRatioFeeDegree = isRatioFeeDegree;
    }

    public Double getRatioExchangeDegree() {
        return ratioExchangeDegree;
    }

    public void setRatioExchangeDegree(Double ratioExchangeDegree) {
        this.ratioExchangeDegree = ratioExchangeDegree;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Checks the name against each field in turn and returns that field's current value, boxed
     * where needed. Matching uses String.equals on the literal, so a null or differently cased
     * name matches no branch and falls through to super.get. For example, get("pledge") returns
     * the Double pledge, which may be null.
     */
    @Override
    public Object get(String name) {
        // These three fee-degree branches come before name, but their order does not change any
        // result, because each name can match at most one branch.
        if("ratioExchangeDegree".equals(name)){
            return this.ratioExchangeDegree;
          }
          if("isRatioFeeDegree".equals(name)){
            return this.isRatioFeeDegree;
          }
          if("isPreFeeDegree".equals(name)){
            return this.isPreFeeDegree;
          }
        if ("name".equals(name)) {
            return this.name;
        }
        if ("upDegree".equals(name)) {
            return this.upDegree;
        }
        if ("upKindCardId".equals(name)) {
            return this.upKindCardId;
        }
        if ("upKindCardName".equals(name)) {
            return this.upKindCardName;
        }
        if ("checkVal".equals(name)) {
            return this.checkVal;
        }
        if ("orign_Id".equals(name)) {
            return this.orign_Id;
        }
        if ("cacheExpireTime".equals(name)) {
            return this.cacheExpireTime;
        }
        if ("ratio".equals(name)) {
            return this.ratio;
        }
        if ("isMoneyRatio".equals(name)) {
            return this.isMoneyRatio;
        }
        if ("isRatioPass".equals(name)) {
            return this.isRatioPass;
        }
        if ("isMemberPrice".equals(name)) {
            return this.isMemberPrice;
        }
        if ("isForceRatio".equals(name)) {
            return this.isForceRatio;
        }
        if ("isTotalShop".equals(name)) {
            return this.isTotalShop;
        }
        if ("exchangeDegree".equals(name)) {
            return this.exchangeDegree;
        }
        if ("isForcePwd".equals(name)) {
            return this.isForcePwd;
        }
        if ("mode".equals(name)) {
            return this.mode;
        }
        if ("pledge".equals(name)) {
            return this.pledge;
        }
        if ("attachmentId".equals(name)) {
            return this.attachmentId;
        }
        if ("isApply".equals(name)) {
            return this.isApply;
        }
        if ("isAutoCommit".equals(name)) {
            return this.isAutoCommit;
        }
        if ("memo".equals(name)) {
            return this.memo;
        }
        if ("kindCardState".equals(name)) {
            return this.kindCardState;
        }
        if ("code".equals(name)) {
            return this.code;
        }
        if ("entityName".equals(name)) {
            return this.entityName;
        }
        if ("style".equals(name)) {
            return this.style;
        }
        // The primitive is autoboxed to an Integer, so this key never yields null; an unset flag
        // gives 0.
        if ("isSendSms".equals(name)) {
            return this.isSendSms;
        }
        return super.get(name);
    }

    /**
     * Assigns value to the named field after a cast to that field's declared type, then returns
     * without consulting the superclass. The cast is not checked at compile time: set("ratio",
     * Integer.valueOf(1)) throws ClassCastException because an Integer is not a Double, while
     * set("ratio", null) stores null. Names that match no branch go to super.set.
     */
    @Override
    public void set(String name, Object value) {
        if("ratioExchangeDegree".equals(name)){
            this.ratioExchangeDegree=(Double)value;
            return ;
          }
          if("isRatioFeeDegree".equals(name)){
            this.isRatioFeeDegree=(Short)value;
            return ;
          }
          if("isPreFeeDegree".equals(name)){
            this.isPreFeeDegree=(Short)value;
            return ;
          }
        if ("name".equals(name)) {
            this.name = (String) value;
            return;
        }
        if ("upDegree".equals(name)) {
            this.upDegree = (Double) value;
            return;
        }
        if ("upKindCardId".equals(name)) {
            this.upKindCardId = (String) value;
            return;
        }
        if ("upKindCardName".equals(name)) {
            this.upKindCardName = (String) value;
            return;
        }
        if ("checkVal".equals(name)) {
            this.checkVal = (Integer) value;
            return;
        }
        if ("orign_Id".equals(name)) {
            this.orign_Id = (String) value;
            return;
        }
        if ("cacheExpireTime".equals(name)) {
            // The value must be a Long. An Integer such as 5 fails the cast even though the number
            // fits.
            this.cacheExpireTime = (Long) value;
            return;
        }
        if ("ratio".equals(name)) {
            this.ratio = (Double) value;
            return;
        }
        if ("isMoneyRatio".equals(name)) {
            this.isMoneyRatio = (Short) value;
            return;
        }
        if ("isRatioPass".equals(name)) {
            this.isRatioPass = (Short) value;
            return;
        }
        if ("isMemberPrice".equals(name)) {
            this.isMemberPrice = (Short) value;
            return;
        }
        if ("isForceRatio".equals(name)) {
            this.isForceRatio = (Short) value;
            return;
        }
        if ("isTotalShop".equals(name)) {
            this.isTotalShop = (Short) value;
            return;
        }
        if ("exchangeDegree".equals(name)) {
            this.exchangeDegree = (Double) value;
            return;
        }
        if ("isForcePwd".equals(name)) {
            this.isForcePwd = (Short) value;
            return;
        }
        if ("mode".equals(name)) {
            // The value must be an Integer; a Short or Long value throws ClassCastException.
            this.mode = (Integer) value;
            return;
        }
        if ("pledge".equals(name)) {
            this.pledge = (Double) value;
            return;
        }
        if ("attachmentId".equals(name)) {
            this.attachmentId = (String) value;
            return;
        }
        if ("isApply".equals(name)) {
            this.isApply = (Short) value;
            return;
        }
        if ("isAutoCommit".equals(name)) {
            this.isAutoCommit = (Short) value;
            return;
        }
        if ("memo".equals(name)) {
            this.memo = (String) value;
            return;
        }
        if ("kindCardState".equals(name)) {
            this.kindCardState = (String) value;
            return;
        }
        if ("code".equals(name)) {
            this.code = (String) value;
            return;
        }
        if ("entityName".equals(name)) {
            this.entityName = (String) value;
            return;
        }
        if ("style".equals(name)) {
            this.style = (String) value;
            return;
        }
        if ("isSendSms".equals(name)) {
            // Null becomes 0 because the field cannot hold null; any other value must be an
            // Integer.
            this.isSendSms = value == null ? 0 : (Integer) value;
        }
        super.set(name, value);
    }

    /**
     * Renders the named field as text. String fields come back as stored, numeric and flag fields
     * go through ConvertUtils, and upDegree and exchangeDegree give an empty string for null.
     * Unmatched names are delegated to super.getString.
     */
    @Override
    public String getString(String name) {
        if("ratioExchangeDegree".equals(name)){
            // Boxed numbers and flags are handed straight to ConvertUtils.toString, with no
            // empty-string special case in this method.
            return ConvertUtils.toString(this.ratioExchangeDegree);
          }
          if("isRatioFeeDegree".equals(name)){
            return ConvertUtils.toString(this.isRatioFeeDegree);
          }
          if("isPreFeeDegree".equals(name)){
            return ConvertUtils.toString(this.isPreFeeDegree);
          }
        if ("name".equals(name)) {
            return this.name;
        }
        if ("upDegree".equals(name)) {
            // Gives an empty string when upDegree is null or equals exactly 0.0; otherwise it
            // returns ConvertUtils.toString of the value. So 0.0 gives "" while 150.0 is
            // converted, and zero reads the same as unset.
            return (this.upDegree != null && (this.upDegree == null || !this.upDegree.equals(0D))) ? ConvertUtils.toString(this.upDegree) : "";
        }
        if ("upKindCardId".equals(name)) {
            return this.upKindCardId;
        }
        if ("upKindCardName".equals(name)) {
            return this.upKindCardName;
        }
        if ("checkVal".equals(name)) {
            return ConvertUtils.toString(this.checkVal);
        }
        if ("orign_Id".equals(name)) {
            return this.orign_Id;
        }
        if ("cacheExpireTime".equals(name)) {
            return ConvertUtils.toString(this.cacheExpireTime);
        }
        if ("ratio".equals(name)) {
            return ConvertUtils.toString(this.ratio);
        }
        if ("isMoneyRatio".equals(name)) {
            return ConvertUtils.toString(this.isMoneyRatio);
        }
        if ("isRatioPass".equals(name)) {
            return ConvertUtils.toString(this.isRatioPass);
        }
        if ("isMemberPrice".equals(name)) {
            return ConvertUtils.toString(this.isMemberPrice);
        }
        if ("isForceRatio".equals(name)) {
            return ConvertUtils.toString(this.isForceRatio);
        }
        if ("isTotalShop".equals(name)) {
            return ConvertUtils.toString(this.isTotalShop);
        }
        if ("exchangeDegree".equals(name)) {
            // Null yields an empty string. Otherwise the Double is first concatenated into its
            // Java text form, so 12.0 becomes "12.0" and 0.5 becomes "0.5", and that text is
            // passed to ConvertUtils.toNumberStr.
            if(this.exchangeDegree==null){
            	return  "";
            }else{
            	return ConvertUtils.toNumberStr(this.exchangeDegree+"");
            }
        }
        if ("isForcePwd".equals(name)) {
            return ConvertUtils.toString(this.isForcePwd);
        }
        if ("mode".equals(name)) {
            return ConvertUtils.toString(this.mode);
        }
        if ("pledge".equals(name)) {
            // Unlike exchangeDegree, pledge has no null check here, so its text for null is
            // whatever ConvertUtils.toString returns.
            return ConvertUtils.toString(this.pledge);
        }
        if ("attachmentId".equals(name)) {
            return this.attachmentId;
        }
        if ("isApply".equals(name)) {
            return ConvertUtils.toString(this.isApply);
        }
        if ("isAutoCommit".equals(name)) {
            return ConvertUtils.toString(this.isAutoCommit);
        }
        if ("memo".equals(name)) {
            return this.memo;
        }
        if ("kindCardState".equals(name)) {
            return this.kindCardState;
        }
        if ("code".equals(name)) {
            return this.code;
        }
        if ("entityName".equals(name)) {
            return this.entityName;
        }
        if ("style".equals(name)) {
            return this.style;
        }
        if ("isSendSms".equals(name)) {
            // The primitive is boxed before ConvertUtils.toString, so an unset flag renders from
            // the value 0, never from null.
            return ConvertUtils.toString(Integer.valueOf(this.isSendSms));
        }
        return super.getString(name);
    }

    /**
     * Parses text into the named field. String fields take value as given, untrimmed until
     * doTrimBind runs, while numeric and flag fields take the result of the ConvertUtils parser
     * for their type. Each matched branch returns at once, and unmatched names go to
     * super.setString.
     */
    @Override
    public void setString(String name, String value) {
        if("ratioExchangeDegree".equals(name)){
            this.ratioExchangeDegree=ConvertUtils.toDouble(value);
            return ;
          }
          if("isRatioFeeDegree".equals(name)){
            this.isRatioFeeDegree=ConvertUtils.toShort(value);
            return ;
          }
          if("isPreFeeDegree".equals(name)){
            this.isPreFeeDegree=ConvertUtils.toShort(value);
            return ;
          }
        if ("name".equals(name)) {
            this.name = value;
            return;
        }
        if ("upDegree".equals(name)) {
            this.upDegree = ConvertUtils.toDouble(value);
            return;
        }
        if ("upKindCardId".equals(name)) {
            this.upKindCardId = value;
            return;
        }
        if ("upKindCardName".equals(name)) {
            this.upKindCardName = value;
            return;
        }
        if ("checkVal".equals(name)) {
            this.checkVal = ConvertUtils.toInteger(value);
            return;
        }
        if ("orign_Id".equals(name)) {
            this.orign_Id = value;
            return;
        }
        if ("cacheExpireTime".equals(name)) {
            this.cacheExpireTime = ConvertUtils.toLong(value);
            return;
        }
        if ("ratio".equals(name)) {
            this.ratio = ConvertUtils.toDouble(value);
            return;
        }
        if ("isMoneyRatio".equals(name)) {
            this.isMoneyRatio = ConvertUtils.toShort(value);
            return;
        }
        if ("isRatioPass".equals(name)) {
            this.isRatioPass = ConvertUtils.toShort(value);
            return;
        }
        if ("isMemberPrice".equals(name)) {
            this.isMemberPrice = ConvertUtils.toShort(value);
            return;
        }
        if ("isForceRatio".equals(name)) {
            this.isForceRatio = ConvertUtils.toShort(value);
            return;
        }
        if ("isTotalShop".equals(name)) {
            this.isTotalShop = ConvertUtils.toShort(value);
            return;
        }
        if ("exchangeDegree".equals(name)) {
            this.exchangeDegree = ConvertUtils.toDouble(value);
            return;
        }
        if ("isForcePwd".equals(name)) {
            this.isForcePwd = ConvertUtils.toShort(value);
            return;
        }
        if ("mode".equals(name)) {
            this.mode = ConvertUtils.toInteger(value);
            return;
        }
        if ("pledge".equals(name)) {
            this.pledge = ConvertUtils.toDouble(value);
            return;
        }
        if ("attachmentId".equals(name)) {
            this.attachmentId = value;
            return;
        }
        if ("isApply".equals(name)) {
            this.isApply = ConvertUtils.toShort(value);
            return;
        }
        if ("isAutoCommit".equals(name)) {
            this.isAutoCommit = ConvertUtils.toShort(value);
            return;
        }
        if ("memo".equals(name)) {
            this.memo = value;
            return;
        }
        if ("kindCardState".equals(name)) {
            this.kindCardState = value;
            return;
        }
        if ("code".equals(name)) {
            this.code = value;
            return;
        }
        if ("entityName".equals(name)) {
            this.entityName = value;
            return;
        }
        if ("style".equals(name)) {
            this.style = value;
            return;
        }
        if ("isSendSms".equals(name)) {
            this.isSendSms = ConvertUtils.toInteger(value);
        }
        super.setString(name, value);
    }

    /**
     * Fills a caller-supplied instance: the superclass copies its own state first, then every
     * field declared here is copied into bo. The copy is by reference, which shares the same
     * String and boxed number objects; those types are immutable. A field added to this class must
     * also be added here, or the target keeps its default.
     */
    protected void doClone(BaseKindCard bo) {
        super.doClone(bo);
        bo.ratioExchangeDegree = ratioExchangeDegree;
        bo.isRatioFeeDegree = isRatioFeeDegree;
        bo.isPreFeeDegree = isPreFeeDegree;
        bo.name = name;
        bo.upDegree = upDegree;
        bo.upKindCardId = upKindCardId;
        bo.upKindCardName = upKindCardName;
        bo.checkVal = checkVal;
        bo.orign_Id = orign_Id;
        bo.cacheExpireTime = cacheExpireTime;
        bo.ratio = ratio;
        bo.isMoneyRatio = isMoneyRatio;
        bo.isRatioPass = isRatioPass;
        bo.isMemberPrice = isMemberPrice;
        bo.isForceRatio = isForceRatio;
        bo.isTotalShop = isTotalShop;
        bo.exchangeDegree = exchangeDegree;
        bo.isForcePwd = isForcePwd;
        bo.mode = mode;
        bo.pledge = pledge;
        bo.attachmentId = attachmentId;
        bo.isApply = isApply;
        bo.isAutoCommit = isAutoCommit;
        bo.memo = memo;
        bo.kindCardState = kindCardState;
        bo.code = code;
        bo.entityName = entityName;
        bo.style = style;
        bo.isSendSms = isSendSms;
    }

    /**
     * Runs the superclass trim first, then replaces each listed text field with its trimmed form.
     * Null fields stay null, a value of only spaces becomes an empty string, and "  Gold " becomes
     * "Gold".
     */
    @Override
    public void doTrimBind() {
        super.doTrimBind();
        this.name = name != null ? name.trim() : name;
        this.upKindCardId = upKindCardId != null ? upKindCardId.trim() : upKindCardId;
        this.upKindCardName = upKindCardName != null ? upKindCardName.trim() : upKindCardName;
        this.attachmentId = attachmentId != null ? attachmentId.trim() : attachmentId;
        this.memo = memo != null ? memo.trim() : memo;
        this.kindCardState = kindCardState != null ? kindCardState.trim() : kindCardState;
        this.code = code != null ? code.trim() : code;
        this.entityName = entityName != null ? entityName.trim() : entityName;
        this.style = style != null ? style.trim() : style;
    }

    /**
     * This field has no column constant. It is reached only through this accessor pair and the
     * keyed methods, and doTrimBind trims it.
     */
    public String getKindCardState() {
        return kindCardState;
    }

    public void setKindCardState(String kindCardState) {
        this.kindCardState = kindCardState;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCheckVal() {
        return checkVal;
    }

    public void setCheckVal(Integer checkVal) {
        this.checkVal = checkVal;
    }

    /**
     * Kept exactly as given, because doTrimBind does not trim this text field.
     */
    public String getOrign_Id() {
        return orign_Id;
    }

    public void setOrign_Id(String orign_Id) {
        this.orign_Id = orign_Id;
    }

    public Long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(Long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

}
