/*
 * Holds the identity and tree position of one organization or shop as mutable fields, built
 * through either of two constructors that differ only in how the join mode arrives. Implementing
 * Serializable lets an instance travel as an Intent extra, and every field is a String or a Short,
 * which serialize without extra work.
 */
package com.ralsalor.retail.app.manage.adapter;

import java.io.Serializable;

/**
 * One organization or shop of the manage pickers and tree lists; carried in Intents as "list"
 * and "shopList".
 */
public class OrganizationAndShopInfoItem implements Serializable {
    /**
     * Fixed version tag of the serialized form; changing it makes objects written under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String parentId;
    private String code;
    private Short type;
    private String hierarchyCode;
    private String joinMode;
    private String entityId;

    /**
     * Accepts the join mode as a number and stores its decimal text, so every instance keeps
     * joinMode as a String; for example 2 becomes "2", and null stays null instead of becoming the
     * text "null".
     */
    public OrganizationAndShopInfoItem(String id, String name, String parentId, String code, Short type,
            String hierarchyCode, Integer joinMode, String entityId) {
        this(id, name, parentId, code, type, hierarchyCode, joinMode == null ? null : joinMode.toString(), entityId);
    }

    public OrganizationAndShopInfoItem(String id, String name, String parentId, String code, Short type,
            String hierarchyCode, String joinMode, String entityId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.code = code;
        this.type = type;
        this.hierarchyCode = hierarchyCode;
        this.joinMode = joinMode;
        this.entityId = entityId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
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
}
