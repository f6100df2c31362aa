/*
 * Serializable holder for an organization or shop node: id, name, code, entity id, parent id,
 * hierarchy code, join mode and a Short type. It can be filled through setters after the
 * no-argument constructor, or all at once through the eight-argument constructor.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class OrgOrShopVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String code;
    private String id;
    private String entityId;
    private String hierarchyCode;
    private Integer joinMode;
    private Short type;
    private String parentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public Integer getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(Integer joinMode) {
        this.joinMode = joinMode;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public OrgOrShopVo() {
    }

    /**
     * The parameter order differs from the field order: id, name, parentId, code, type,
     * hierarchyCode, joinMode, entityId. Six of these are strings, so swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public OrgOrShopVo(String id, String name, String parentId, String code, Short type,
                       String hierarchyCode, Integer joinMode, String entityId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.code = code;
        this.type = type;
        this.hierarchyCode = hierarchyCode;
        this.joinMode = joinMode;
        this.entityId = entityId;
    }
}
