/*
 * Extends BaseEntity with an ownerType code that says whether the owner is a shop, brand or plate,
 * and offers those codes as constants. ownerType is read and written only through its own getter
 * and setter, not through the inherited name-based accessors.
 */
package com.ralsalor.retail.member.data.base;

/**
 *
 *	 关联门店基础类
 */
public abstract class BaseSyncShop extends BaseEntity {
    private static final long serialVersionUID = -7318968037025316987L;

    public static final String OWNERTYPE = "OWNERTYPE";

    /**
     * These codes are Integer objects, so compare them with ownerType using equals, not ==.
     */
    public static Integer OWNERTYPE_BRAND = 2;// 组织单位为品牌
    public static Integer OWNERTYPE_SHOP = 1; // 组织单位为门店
    public static Integer OWNERTYPE_PLATE = 3; // 组织单位为业态

    private Integer ownerType;

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

}
