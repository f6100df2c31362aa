/*
 * Builds display text for a recharge rule that gives money and points, and serves it through the
 * INameValueItem getters. It also adds a kindCardName property to the fields inherited from
 * BaseMoneyRule. The by-name accessors get, set, getString and setString handle kindCardName here
 * and pass every other name to the parent. cloneBind copies through the doClone chain, so the
 * extra field is carried over to the copy.
 */
package com.ralsalor.retail.member.data.card.bo;

import com.ralsalor.lib.widget.listener.INameValueItem;
import com.ralsalor.retail.member.data.card.bo.base.BaseMoneyRule;
import com.ralsalor.retail.member.util.NumberUtils;

public class MoneyRule extends BaseMoneyRule
    implements INameValueItem {
    /**
     * Uses the raw condition with no division by 100, unlike getItemDetail and
     * getItemDetaiDivide100, and does not check the gift degree before putting it in the text.
     */
    public String getItemPointName() {
        String str = String.format("每充值%s元送%s积分"
            , NumberUtils.doubleToString(getCondition())
            , NumberUtils.nullIntToZero(getGiftDegree()));

        return str;
    }

    // 每充值XXXX元送XXX元、XXX积分（金额除以100）；无积分时退回到 getItemName()
    public String getItemDetail() {
        // The null test must come first because the == 0 comparison unboxes the gift degree and
        // would throw on null; the short-circuit || stops before reaching it.
        if (getGiftDegree() == null || getGiftDegree() == 0) {
            return getItemName();
        }

        String str = String.format("每充值%s元送%s元、%s积分"
            , NumberUtils.doubleToString(getCondition() / 100)
            , NumberUtils.doubleToString(getRule() / 100)
            , NumberUtils.nullIntToZero(getGiftDegree()));

        return str;
    }



    public String getItemDetaiDivide100() {
        String str;
        // Uses the same test as getItemDetail, but the branch without points still divides by 100
        // instead of falling back to getItemName, so both branches show scaled amounts. For
        // example, a condition of 10000 and a rule of 2000 reach the format as 100 and 20.
        if (getGiftDegree() == null || getGiftDegree() == 0) {
            str = String.format("每充值%s元送%s元"
                , NumberUtils.doubleToString(getCondition() / 100)
                , NumberUtils.doubleToString(getRule() / 100));
        } else {
            str = String.format("每充值%s元送%s元、%s积分"
                , NumberUtils.doubleToString(getCondition() / 100)
                , NumberUtils.doubleToString(getRule() / 100)
                , NumberUtils.nullIntToZero(getGiftDegree()));
        }

        return str;
    }

    private String itemPointName;
    public void setItemPointName(String itemPointName) {
        this.itemPointName = itemPointName;
    }

    private static final long serialVersionUID = 1L;
    private String            kindCardName;

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getItemId() {
        return getId();
    }

    public String getItemName() {
        return String.format("每充值%s元送%s元"
            , NumberUtils.doubleToString(getCondition())
            , NumberUtils.doubleToString(getRule()));
    }

    public String getItemValue() {
        return null;
    }

    public String getOrginName() {
        return getItemName();
    }

    public Object cloneBind() {
        MoneyRule dest = new MoneyRule();
        doClone(dest);
        return dest;
    }

    public Object get(String name) {
        if ("kindCardName".equals(name)) {
            return kindCardName;
        }
        return super.get(name);
    }

    /**
     * Casts value to String, so any other type given for kindCardName throws ClassCastException;
     * every other name goes to BaseMoneyRule.
     */
    public void set(String name, Object value) {
        if ("kindCardName".equals(name)) {
            kindCardName = (String) value;
        } else {
            super.set(name, value);
        }
    }

    public String getString(String name) {
        if ("kindCardName".equals(name)) {
            return kindCardName;
        }
        return super.getString(name);
    }

    public void setString(String name, String value) {
        if ("kindCardName".equals(name)) {
            kindCardName = value;
        } else {
            super.setString(name, value);
        }
    }

    /**
     * Calls the parent copy first and then adds kindCardName; any field added to this class must
     * also be copied here, or cloneBind will leave it unset on the copy.
     */
    protected void doClone(MoneyRule dest) {
        super.doClone(dest);
        dest.kindCardName = kindCardName;
    }
}
