/*
 * Result that adds to BaseRemoteBo a list of AttributeVo entries, defined here as a static nested
 * class. Each AttributeVo comes from one of two partial constructors. Fields that a constructor
 * leaves out keep Java defaults until their setters run.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 获取属性对应属性值列表接口
 */
public class AttrListResult extends BaseRemoteBo {

    private List<AttributeVo> attributeList;

    public List<AttributeVo> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<AttributeVo> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * Static nested, so it can be created without an enclosing AttrListResult instance.
     */
    public static class AttributeVo {
        String attributeId;// 属性Id
        String code; // 属性代码
        String name; // 属性名称
        String spell; // 拼音
        int groupCnt; // 颜色个数
        int valCnt; // 各个颜色对应尺码个数
        String attributeType;
        Byte collectionType; // 供应商数据类型 1：表示同步，0：表示非同步
        /**
         * A plain int, unlike the Long lastVer in AttributeGroupVo, so it reads 0 when unset and
         * tops out at 2147483647.
         */
        int lastVer;

        /**
         * Sets only name and the two counts, so code, attributeId, spell, attributeType and
         * collectionType stay null and lastVer stays 0. For example, new AttributeVo("M", 2, 3)
         * gives groupCnt 2, valCnt 3 and a null code.
         */
        public AttributeVo(String name, int groupCnt, int valCnt) {
            this.name = name;
            this.groupCnt = groupCnt;
            this.valCnt = valCnt;
        }

        /**
         * Sets only name and code, so groupCnt, valCnt and lastVer read 0, which cannot be told
         * apart from a real zero.
         */
        public AttributeVo(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(String attributeId) {
            this.attributeId = attributeId;
        }

        public Byte getCollectionType() {
            return this.collectionType;
        }

        public void setCollectionType(Byte collectionType) {
            this.collectionType = collectionType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public int getGroupCnt() {
            return groupCnt;
        }

        public void setGroupCnt(int groupCnt) {
            this.groupCnt = groupCnt;
        }

        public int getValCnt() {
            return valCnt;
        }

        public void setValCnt(int valCnt) {
            this.valCnt = valCnt;
        }

        public String getAttributeType() {
            return attributeType;
        }

        public void setAttributeType(String attributeType) {
            this.attributeType = attributeType;
        }

        public int getLastVer() {
            return lastVer;
        }

        public void setLastVer(int lastVer) {
            this.lastVer = lastVer;
        }
    }
}
