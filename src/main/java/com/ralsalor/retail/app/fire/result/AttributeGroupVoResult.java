/*
 * Result that adds to BaseRemoteBo a list of AttributeGroupVo entries. Each entry holds group
 * fields plus its own list of AttributeValVoBean values, which gives a two-level group-to-value
 * structure. The three AttributeGroupVo constructors each fill a different subset of fields.
 * Anything a constructor skips stays null, or 0 for chooseNum, until a setter fills it.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 获取端属性列表 返回参数
 */
public class AttributeGroupVoResult extends BaseRemoteBo {
    /**
     * Fixed id for Java serialization of this result.
     */
    private static final long serialVersionUID = 1L;
    private List<AttributeGroupVo> attributeGroupList;

    public List<AttributeGroupVo> getAttributeGroupList() {
        return attributeGroupList;
    }

    public void setAttributeGroupList(List<AttributeGroupVo> attributeGroupList) {
        this.attributeGroupList = attributeGroupList;
    }

    public static class AttributeGroupVo {
        /**
         * No constructor sets chooseNum, so it stays 0 until setChooseNum is called.
         */
        int chooseNum;
        String attributeGroupId; // 属性值组id
        String attributeGroupName; // 属性值组名称
        Long lastVer; // 最后更新时间
        Byte attributeType;// 属性类型
        String attributeNameId; // 属性名称id
        Byte sortCode;
        /**
         * Stored exactly as passed in, so later changes to the caller's list show through this
         * object.
         */
        List<AttributeValVoBean> attributeValVoList;

        /**
         * Takes the group name before the group id, the reverse of the field order; both are
         * Strings, so swapping them still compiles. attributeNameId, attributeType and the value
         * list stay null here.
         */
        public AttributeGroupVo(String attributeGroupName, String attributeGroupId, Long lastVer, Byte sortCode) {
            this.attributeGroupId = attributeGroupId;
            this.attributeGroupName = attributeGroupName;
            this.lastVer = lastVer;
            this.sortCode = sortCode;
        }

        /**
         * Leaves attributeGroupId, lastVer, attributeType and sortCode null, so the result carries
         * only a name, a name id and its values.
         */
        public AttributeGroupVo(String attributeGroupName, List<AttributeValVoBean> attributeValVoList,
                String attributeNameId) {
            this.attributeGroupName = attributeGroupName;
            this.attributeValVoList = attributeValVoList;
            this.attributeNameId = attributeNameId;
        }

        /**
         * The only constructor that sets attributeType. It starts with the group id, unlike the
         * first constructor, and leaves sortCode null.
         */
        public AttributeGroupVo(String attributeGroupId, String attributeNameId, String attributeGroupName,
                Byte attributeType, Long lastVer, List<AttributeValVoBean> attributeValVoList) {
            this.attributeGroupId = attributeGroupId;
            this.attributeNameId = attributeNameId;
            this.attributeGroupName = attributeGroupName;
            this.attributeType = attributeType;
            this.lastVer = lastVer;
            this.attributeValVoList = attributeValVoList;
        }

        public Byte getSortCode() {
            return sortCode;
        }

        public void setSortCode(Byte sortCode) {
            this.sortCode = sortCode;
        }

        public int getChooseNum() {
            return chooseNum;
        }

        public void setChooseNum(int chooseNum) {
            this.chooseNum = chooseNum;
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

        public List<AttributeValVoBean> getAttributeValVoList() {
            return attributeValVoList;
        }

        public void setAttributeValVoList(List<AttributeValVoBean> attributeValVoList) {
            this.attributeValVoList = attributeValVoList;
        }
    }
}
