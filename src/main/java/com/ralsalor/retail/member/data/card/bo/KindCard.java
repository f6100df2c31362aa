/*
 * Describes a member card type for list screens: cover and font styling, marketing plan,
 * percent-pay settings, money rules and UI selection flags. getItemValue turns the marketing mode
 * and ratio into a short label. The get, set, getString and setString methods look up the fields
 * declared here by name and pass other names to the base class; isPercentPay and giftPayPercent
 * are both stored here and forwarded on set. cloneBind creates an empty KindCard and fills it
 * through doClone, base first, then this class's fields.
 */
package com.ralsalor.retail.member.data.card.bo;

import com.ralsalor.lib.widget.core.IKeepClassMember;
import com.ralsalor.lib.widget.listener.INameValueItem;
import com.ralsalor.retail.member.data.card.bo.base.BaseKindCard;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.util.ConvertUtils;

import java.util.List;

/**
 * <b>功能：</b>会员卡列表<br>
 */
public class KindCard extends BaseKindCard implements IKeepClassMember, INameValueItem {

    private static final long serialVersionUID = 5872186269364158780L;

    /**
     * UI state like flag and selectStatus: none of the three is reachable by name or copied by
     * doClone, so a clone starts with all of them false.
     */
    private boolean ischeck = false;

    /**
     * Held apart from the base getName and getId used for list items; neither field is copied by
     * doClone or reachable through get and set.
     */
    private String kindCardName;

    private String kindCardId;

    /**
     * Held here and also forwarded to the base class by set and setString.
     */
    private Integer giftPayPercent;

    private Integer isPercentPay;
    private String fontStyle;

    private String selfCoverPath;// 自制卡图片地址
    /**
     * The codes match COVER_TYPE_INIT, COVER_TYPE_OFFICAL and COVER_TYPE_SELF declared below.
     */
    private Short coverType;// 封面类型：0:初始化的字符串（系统封面），1：自带封面，2：自定义封面
    private String planName;// 营销方案名称
    private String planId;// 营销方案Id
    private String filePath;// 封面地址
    private String modeStr;// 营销模式
    private Short isNext;// 停用 0：启用 1：停用
    /**
     * Mode codes tested by getItemValue: 3 yields a percentage, 1 and 8 fixed labels.
     */
    public static final Integer MODE_MEMBERPRICE = 3;
    public static final Integer MODE_DISCOUNTPLAN = 1;
    public static final Integer MODE_RATIO = 8;
    /**
     * doClone assigns this reference, so a clone and its source share one list and changes through
     * either show in both.
     */
    private List<MoneyRule> moneyRuleList;
    /**
     * Primitive, so it defaults to 0 and cannot hold null.
     */
    private short isSelfRecharge;
    private String fontColor;
    public static final short COVER_TYPE_INIT = 0;
    public static final short COVER_TYPE_OFFICAL = 1;
    public static final short COVER_TYPE_SELF = 2;
    
    /**
     * Public and also exposed through isFlag and setFlag.
     */
    public boolean flag = false;
    
    private boolean selectStatus; //会员卡类型选中状态


    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public Integer getGiftPayPercent() {
        return giftPayPercent;
    }

    public void setGiftPayPercent(Integer giftPayPercent) {
        this.giftPayPercent = giftPayPercent;
    }

    public Integer getIsPercentPay() {
        return isPercentPay;
    }

    public void setIsPercentPay(Integer isPercentPay) {
        this.isPercentPay = isPercentPay;
    }

    /**
     * 字体样式
     * 
     * @return
     */
    public String getFontStyle() {
        return fontStyle;
    }

    /**
     * 字体样式
     * 
     * @param fontStyle
     */
    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getItemId() {
        // Item id and names come from the base record, not from kindCardId and kindCardName.
        return getId();
    }

    @Override
    public String getItemName() {
        return getName();
    }

    @Override
    public String getOrginName() {
        return getName();
    }

    @Override
    public String getItemValue() {
        // A missing mode and any code other than 3, 1 or 8 both give 无.
        if (getMode() == null) {
            return "无";
        }
        if (getMode().equals(MODE_MEMBERPRICE)) {
            // Example: mode 3 with ratio 85 gives the ratio as formatted by
            // NumberUtils.doubleToString plus %, while a null ratio or exactly 100 gives the
            // literal 100%.
            if (getRatio() != null && getRatio() != 100d) {
                return NumberUtils.doubleToString(getRatio()) + "%";
            } else {
                return 100 + "%";
            }
        } else if (getMode().equals(MODE_DISCOUNTPLAN)) {
            return "会员价";
        } else if (getMode().equals(MODE_RATIO)) {
            return "批发价";
        } else {
            return "无";
        }
    }

    /**
     * 营销方案Id
     * 
     * @return
     */
    public String getPlanId() {
        return planId;
    }

    /**
     * 营销方案id
     * 
     * @param planId
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSelfCoverPath() {
        return selfCoverPath;
    }

    public void setSelfCoverPath(String selfCoverPath) {
        this.selfCoverPath = selfCoverPath;
    }

    public Short getCoverType() {
        return coverType;
    }

    public void setCoverType(Short coverType) {
        this.coverType = coverType;
    }

    /**
     * 营销方案
     * 
     * @return
     */
    public String getModeStr() {
        return modeStr;
    }

    /**
     * 营销模式
     * 
     * @param modeStr
     */
    public void setModeStr(String modeStr) {
        this.modeStr = modeStr;
    }

    /**
     * 停用 0：启用 1：停用
     * 
     * @return
     */
    public Short getIsNext() {
        return isNext;
    }

    /**
     * 停用 0：启用 1：停用
     * 
     * @param isNext
     */
    public void setIsNext(Short isNext) {
        this.isNext = isNext;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
     * 是否被选中！
     * 
     * @return
     */
    public boolean isSelectStatus() {
		return selectStatus;
	}

    /**
     * 是否被选中！
     * 
     * @param selectStatus
     */
	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
	}
	public short getIsSelfRecharge() {
        return isSelfRecharge;
    }

    public void setIsSelfRecharge(short isSelfRecharge) {
        this.isSelfRecharge = isSelfRecharge;
    }

    /**
     * Only names declared in this class are answered here; names not matched, such as fontColor,
     * are looked up by the base class.
     */
    public Object get(String name) {
        if ("selfCoverPath".equals(name)) {
            return selfCoverPath;
        } else if ("coverType".equals(name)) {
            return coverType;
        } else if ("planName".equals(name)) {
            return planName;
        } else if ("planId".equals(name)) {
            return planId;
        } else if ("filePath".equals(name)) {
            return filePath;
        } else if ("fontStyle".equals(name)) {
            return fontStyle;
        } else if ("modeStr".equals(name)) {
            return modeStr;
        } else if ("isNext".equals(name)) {
            return isNext;
        } else if ("isSelfRecharge".equals(name)) {
            // The primitive is boxed to Short on return.
            return isSelfRecharge;
        } else if ("isPercentPay".equals(name)) {
            return isPercentPay;
        } else if ("giftPayPercent".equals(name)) {
            return giftPayPercent;
        }
        return super.get(name);
    }

    /**
     * Values are cast to the field's type, so passing, say, an Integer for coverType throws
     * ClassCastException.
     */
    public void set(String name, Object value) {
        if ("selfCoverPath".equals(name)) {
            this.selfCoverPath = (String) value;
        } else if ("coverType".equals(name)) {
            this.coverType = (Short) value;
        } else if ("planName".equals(name)) {
            this.planName = (String) value;
        } else if ("planId".equals(name)) {
            this.planId = (String) value;
        } else if ("filePath".equals(name)) {
            this.filePath = (String) value;
        } else if ("fontStyle".equals(name)) {
            this.fontStyle = (String) value;
        } else if ("modeStr".equals(name)) {
            this.modeStr = (String) value;
        } else if ("isNext".equals(name)) {
            this.isNext = (Short) value;
        } else if ("isSelfRecharge".equals(name)) {
        	// The cast result is unboxed into the primitive field, so a null value throws
        	// NullPointerException.
        	this.isSelfRecharge = (Short) value;
        } else {
            // isPercentPay and giftPayPercent are also passed on to the base class
            if ("isPercentPay".equals(name)) {
                this.isPercentPay = (Integer) value;
            } else if ("giftPayPercent".equals(name)) {
                this.giftPayPercent = (Integer) value;
            }
            // Reached for every unmatched name, after the two percent-pay fields are stored
            // locally.
            super.set(name, value);
        }
    }

    public String getString(String name) {
        if ("selfCoverPath".equals(name)) {
            return selfCoverPath;
        } else if ("coverType".equals(name)) {
            // Numeric fields are turned into text with ConvertUtils.toString; string fields are
            // returned as they are.
            return ConvertUtils.toString(coverType);
        } else if ("planName".equals(name)) {
            return planName;
        } else if ("planId".equals(name)) {
            return planId;
        } else if ("filePath".equals(name)) {
            return filePath;
        } else if ("fontStyle".equals(name)) {
            return fontStyle;
        } else if ("modeStr".equals(name)) {
            return modeStr;
        } else if ("isNext".equals(name)) {
            return ConvertUtils.toString(isNext);
        } else if ("isSelfRecharge".equals(name)) {
        	return ConvertUtils.toString(isSelfRecharge);
        } else if ("isPercentPay".equals(name)) {
            return ConvertUtils.toString(isPercentPay);
        }else if ("giftPayPercent".equals(name)) {
            return ConvertUtils.toString(giftPayPercent);
        }
        return super.getString(name);
    }

    public void setString(String name, String value) {
        if ("selfCoverPath".equals(name)) {
            this.selfCoverPath = value;
        } else if ("coverType".equals(name)) {
            // Text values are parsed with ConvertUtils.toShort and toInteger, mirroring the
            // conversions in getString.
            this.coverType = ConvertUtils.toShort(value);
        } else if ("planName".equals(name)) {
            this.planName = value;
        } else if ("planId".equals(name)) {
            this.planId = value;
        } else if ("filePath".equals(name)) {
            this.filePath = value;
        } else if ("fontStyle".equals(name)) {
            this.fontStyle = value;
        } else if ("modeStr".equals(name)) {
            this.modeStr = value;
        } else if ("isNext".equals(name)) {
            this.isNext = ConvertUtils.toShort(value);
        } else if ("isSelfRecharge".equals(name)) {
        	this.isSelfRecharge = ConvertUtils.toShort(value);
        } else {
            // isPercentPay and giftPayPercent are also passed on to the base class
            if ("isPercentPay".equals(name)) {
                this.isPercentPay = ConvertUtils.toInteger(value);
            } else if ("giftPayPercent".equals(name)) {
                this.giftPayPercent = ConvertUtils.toInteger(value);
            }
            super.setString(name, value);
        }
    }

    /**
     * Each assignment copies a reference or a primitive, so the clone shares moneyRuleList with
     * this card; kindCardName, kindCardId, fontColor and the three boolean flags are not copied
     * and keep their defaults in the clone.
     */
    protected void doClone(KindCard obj) {
        // Base fields are copied first, then this class's fields on top.
        super.doClone(obj);
        obj.selfCoverPath = selfCoverPath;
        obj.coverType = coverType;
        obj.planName = planName;
        obj.planId = planId;
        obj.filePath = filePath;
        obj.fontStyle = fontStyle;
        obj.modeStr = modeStr;
        obj.isNext = isNext;
        obj.moneyRuleList = moneyRuleList;
        obj.isSelfRecharge = isSelfRecharge;
        obj.isPercentPay = isPercentPay;
        obj.giftPayPercent = giftPayPercent;
    }

    @Override
    public void doTrimBind() {
        // Runs the base trim first; each non-null text field below is trimmed and null stays null.
        // fontColor, kindCardName and kindCardId are not trimmed.
        super.doTrimBind();
        selfCoverPath = ((selfCoverPath != null) ? selfCoverPath.trim() : selfCoverPath);
        planName = ((planName != null) ? planName.trim() : planName);
        planId = ((planId != null) ? planId.trim() : planId);
        filePath = ((filePath != null) ? filePath.trim() : filePath);
        fontStyle = ((fontStyle != null) ? fontStyle.trim() : fontStyle);
        modeStr = ((modeStr != null) ? modeStr.trim() : modeStr);
    }

    /**
     * Returns Object; a field added to this class reaches the copy only if doClone assigns it.
     */
    public Object cloneBind() {
        KindCard obj = new KindCard();
        doClone(obj);
        return obj;
    }

    public List<MoneyRule> getMoneyRuleList() {
        // Returns the held list itself, so callers can change the card's rules through it.
        return moneyRuleList;
    }

    public void setMoneyRuleList(List<MoneyRule> moneyRuleList) {
        this.moneyRuleList = moneyRuleList;
    }
}
