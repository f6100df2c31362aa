/*
 * Holds one attribute value with its ids, code, type, version stamp, two sort codes and a chosen
 * flag. Six constructors each fill a different subset of fields, and their String parameters come
 * in differing orders, so callers must match the exact signature. Object fields a constructor
 * skips stay null and chosen stays false until set.
 */
package com.ralsalor.retail.app.fire.result;

public class AttributeValVoBean {
    String attributeValId; // 属性值id
    String attributeNameId; // 属性名称id
    String attributeValGroup; // 属性值组id
    String attributeVal; // 属性值
    String attributeCode;// 属性值编码
    Byte attributeType; // 属性类型
    Long lastVer; // 最后更新时间
    Byte groupSortCode; // 品牌属性组顺序号
    Byte sortCode; // 品牌属性值顺序号
    /**
     * No constructor sets chosen, so every new instance starts false until setChosen runs.
     */
    boolean chosen; // 属性值列表是否选中


    public Byte getGroupSortCode() {
        return groupSortCode;
    }

    public void setGroupSortCode(Byte groupSortCode) {
        this.groupSortCode = groupSortCode;
    }

    /**
     * Takes the value text before its id. This is the only constructor that sets sortCode.
     */
    public AttributeValVoBean(String attributeVal, String attributeValId, Long lastVer, Byte sortCode) {
        this.attributeValId = attributeValId;
        this.lastVer = lastVer;
        this.attributeVal = attributeVal;
        this.sortCode = sortCode;
    }

    /**
     * The (String, Long) and (String, Byte) overloads differ only in their second type. A call
     * with a literal null second argument is therefore ambiguous and will not compile unless a
     * cast picks one.
     */
    public AttributeValVoBean(String attributeValId, Long lastVer) {
        this.attributeValId = attributeValId;
        this.lastVer = lastVer;
    }

    /**
     * Sets only the value text and the type, so the ids, code and lastVer stay null.
     */
    public AttributeValVoBean(String attributeVal, Byte attributeType) {
        this.attributeVal = attributeVal;
        this.attributeType = attributeType;
    }

    /**
     * Takes three Strings in the order value, code, id. Passing them in field order instead would
     * store the id as the value with no compile error.
     */
    public AttributeValVoBean(String attributeVal, String attributeCode, String attributeValId) {
        this.attributeVal = attributeVal;
        this.attributeCode = attributeCode;
        this.attributeValId = attributeValId;
    }

    /**
     * The first parameter is the value id, not the value text as in the shorter constructors.
     * sortCode and groupSortCode stay null.
     */
    public AttributeValVoBean(String attributeValId, String attributeNameId, String attributeVal, String attributeValGroup,
                              String attributeCode, Byte attributeType, Long lastVer) {
        this.attributeVal = attributeVal;
        this.attributeCode = attributeCode;
        this.attributeValId = attributeValId;
        this.attributeNameId = attributeNameId;
        this.attributeValGroup = attributeValGroup;
        this.attributeType = attributeType;
        this.lastVer = lastVer;
    }

    /**
     * Same as the seven-argument constructor with groupSortCode added in front; it is the only
     * constructor that sets groupSortCode.
     */
    public AttributeValVoBean(Byte groupSortCode, String attributeValId, String attributeNameId, String attributeVal,
                              String attributeValGroup, String attributeCode, Byte attributeType, Long lastVer) {
        this.groupSortCode = groupSortCode;
        this.attributeVal = attributeVal;
        this.attributeCode = attributeCode;
        this.attributeValId = attributeValId;
        this.attributeNameId = attributeNameId;
        this.attributeValGroup = attributeValGroup;
        this.attributeType = attributeType;
        this.lastVer = lastVer;
    }

    public Byte getSortCode() {
        return sortCode;
    }

    public void setSortCode(Byte sortCode) {
        this.sortCode = sortCode;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public String getAttributeValId() {
        return attributeValId;
    }

    public void setAttributeValId(String attributeValId) {
        this.attributeValId = attributeValId;
    }

    public String getAttributeNameId() {
        return attributeNameId;
    }

    public void setAttributeNameId(String attributeNameId) {
        this.attributeNameId = attributeNameId;
    }

    public String getAttributeVal() {
        return attributeVal;
    }

    public void setAttributeVal(String attributeVal) {
        this.attributeVal = attributeVal;
    }

    public String getAttributeValGroup() {
        return attributeValGroup;
    }

    public void setAttributeValGroup(String attributeValGroup) {
        this.attributeValGroup = attributeValGroup;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public Byte getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(Byte attributeType) {
        this.attributeType = attributeType;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
