/*
 * Extends the base card with display data (mobile, sex, customer, operator, kind-card name and
 * pledge, plan, shop entity) and exposes it to list widgets through INameValueItem. The list value
 * and id both come from the card's kind id, while getOrginName returns the card's own id.
 * cloneBind makes a copy by creating an empty Card and letting doClone fill it, base fields first,
 * then those declared here. Status, receive-status and mode codes are kept as Short constants.
 */
package com.ralsalor.retail.member.data.card.bo;

import com.ralsalor.lib.widget.listener.INameValueItem;
import com.ralsalor.retail.member.data.card.bo.base.BaseCard;

public class Card extends BaseCard implements INameValueItem {
    private static final long serialVersionUID = 1L;

    private String mobile; // 手机号码

    private String kindCardName;

    private Double kindCardPledge;

    private String keyword; // 搜索关键字

    private String customerName; // 所属客户名称

    private String operatorId; // 操作员Id

    private String operatorName; // 操作员姓名

    /**
     * Boxed so an unset value stays null rather than 0.
     */
    private Short sex;

    private Double ratio;

    private Integer mode;

    private String planName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public Double getKindCardPledge() {
        return kindCardPledge;
    }

    public void setKindCardPledge(Double kindCardPledge) {
        this.kindCardPledge = kindCardPledge;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    /**
     * @see 未领取
     */
    public static final Short STATUS_UNUSE = 0;

    /**
     * @see 正常
     */
    public static final Short STATUS_NORMAL = 1;

    /**
     * @see 丢失
     */
    public static final Short STATUS_LOST = 2;

    /**
     * @see 销毁
     */
    public static final Short STATUS_DESTORY = 3;

    /**
     * @see 替换
     */
    public static final Short STATUS_CHANGE = 4;

    /**
     * @see 未领取
     */
    public static final Short GETSTATUS_UNRECEIVE = 0;

    /**
     * @see 已领取
     */
    public static final Short GETSTATUS_RECEIVE = 1;

    /**
     * 会员价
     */
    public static final Short MODE_MEMBERPRICE = 3;

    /**
     * 会员价
     */
    public static final Short MODE_DISCOUNTPLAN = 1;

    /**
     * 批发价
     */
    public static final Short MODE_RATIO = 8;

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Returns Object for the cloneBind contract; the copy shares every referenced value with this
     * card, since doClone assigns fields directly.
     */
    public Object cloneBind() {
        Card obj = new Card();
        doClone(obj);
        return obj;
    }

    protected void doClone(Card obj) {
        // Base fields go first so the assignments below are applied on top of the base copy.
        super.doClone(obj);
        obj.planName = this.planName;
        obj.ratio = this.ratio;
        obj.kindCardName = this.kindCardName;
        obj.kindCardPledge = this.kindCardPledge;
        obj.keyword = this.keyword;
        obj.customerName = this.customerName;
        obj.operatorId = this.operatorId;
        obj.operatorName = this.operatorName;
        obj.mobile = this.mobile;
        obj.sex = this.sex;
        obj.mode = this.mode;
        // The shop entity fields are declared further down but still need copying here; any new
        // field must be added to this list or a clone will hold its default.
        obj.shopEntityId = shopEntityId;
        obj.shopEntityName = shopEntityName;
    }

    @Override
    public String getItemValue() {
        // Value and id are the same kind id, so two cards of one kind appear as items with equal
        // id and value.
        return getKindCardId();
    }

    @Override
    public String getItemId() {
        return getKindCardId();
    }

    @Override
    public String getItemName() {
        return getKindCardName();
    }

    @Override
    public String getOrginName() {
        // Returns the card's own id, not a name, so the original-name slot identifies the card
        // itself.
        return getId();
    }

    /**
     * Declared after the methods but handled like the other fields, including in doClone.
     */
    private String shopEntityName;

    private String shopEntityId;

    public String getShopEntityName() {
        return shopEntityName;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

}
