/*
 * Flat record that puts attribute group fields, attribute value fields and a selected flag into
 * one object. It can only be built through the eleven-argument constructor, which copies each
 * argument into the matching field. Every field can then be changed on its own through its getter
 * and setter. The group part and the value part keep separate version stamps, lastVer and
 * attributeValLastVer.
 */
package com.ralsalor.retail.app.fire.result;

public class AttrLibBean {
    String attributeGroupId; // 属性组id
    String attributeNameId; // 属性名称id
    String attributeGroupName; // 属性值组名称
    Byte attributeType; // 属性类型
    Long lastVer; // 最后更新时间
    String attributeValId;
    String attributeCode;
    String attributeVal;
    /**
     * Second Byte type field, separate from attributeType; the constructor fills it from its ninth
     * argument.
     */
    Byte attributeType1;
    boolean isChoose; // 是否选中
    /**
     * Version stamp kept apart from lastVer, so the two can hold different values and be updated
     * independently.
     */
    Long attributeValLastVer;

    /**
     * There is no no-argument constructor. Arguments are positional and six of them are Strings,
     * so swapping two, for example attributeValId and attributeCode, still compiles and silently
     * stores the wrong data.
     */
    public AttrLibBean(String attributeGroupId, String attributeNameId, String attributeGroupName, Byte attributeType,
            Long lastVer, String attributeValId, String attributeCode, String attributeVal, Byte attributeType1,
            boolean isChoose, Long attributeValLastVer) {
        this.attributeGroupId = attributeGroupId;
        this.attributeNameId = attributeNameId;
        this.attributeGroupName = attributeGroupName;
        this.attributeType = attributeType;
        this.lastVer = lastVer;
        this.attributeValId = attributeValId;
        this.attributeCode = attributeCode;
        this.attributeVal = attributeVal;
        this.attributeType1 = attributeType1;
        this.isChoose = isChoose;
        this.attributeValLastVer = attributeValLastVer;
    }

    public Long getAttributeValLastVer() {
        return attributeValLastVer;
    }

    public void setAttributeValLastVer(Long attributeValLastVer) {
        this.attributeValLastVer = attributeValLastVer;
    }

    /**
     * The getter is named isChoose and the setter setChoose, so JavaBeans introspection sees the
     * property as choose, not isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getAttributeValId() {
        return attributeValId;
    }

    public void setAttributeValId(String attributeValId) {
        this.attributeValId = attributeValId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeVal() {
        return attributeVal;
    }

    public void setAttributeVal(String attributeVal) {
        this.attributeVal = attributeVal;
    }

    public String getAttributeGroupId() {
        return attributeGroupId;
    }

    public void setAttributeGroupId(String attributeGroupId) {
        this.attributeGroupId = attributeGroupId;
    }

    public String getAttributeNameId() {
        return attributeNameId;
    }

    public void setAttributeNameId(String attributeNameId) {
        this.attributeNameId = attributeNameId;
    }

    public String getAttributeGroupName() {
        return attributeGroupName;
    }

    public void setAttributeGroupName(String attributeGroupName) {
        this.attributeGroupName = attributeGroupName;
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

    public Byte getAttributeType1() {
        return attributeType1;
    }

    public void setAttributeType1(Byte attributeType1) {
        this.attributeType1 = attributeType1;
    }
}
