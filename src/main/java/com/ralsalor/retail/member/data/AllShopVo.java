/*
 * Holds one shop as a serializable bean. It carries the name, type, codes, ids, parent and
 * hierarchy links, join mode and a selection flag, with plain accessors and no logic.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AllShopVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shopName;
    /**
     * A boxed Short, so it stays null when unset and widens to int without loss.
     */
    private Short shopType;
    private String code;
    private String shopId;
    private String operateType;
    /**
     * A primitive that starts false; the other fields hold shop data.
     */
    private boolean selected;
    /**
     * parentId and hierarchyCode are stored as given; nothing in this class checks or resolves
     * them.
     */
    private String parentId;
    private String hierarchyCode;
    private String joinMode;
    /**
     * shopId, entityId and shopEntityId are three separate fields, and no setter copies one into
     * another.
     */
    private String entityId;
    private String shopEntityId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Short getShopType() {
        return shopType;
    }

    public void setShopType(Short shopType) {
        this.shopType = shopType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public String getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(String joinMode) {
        this.joinMode = joinMode;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }
}
