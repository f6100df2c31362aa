/*
 * Shop entry built from plain values. Each constructor fills the inherited AllShopVo fields
 * through their setters.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import com.ralsalor.retail.member.data.AllShopVo;

public class ShopInfoItem extends AllShopVo {
    /**
     * Fixed serialization id, so the serialized form of this subclass keeps a stable version.
     */
    private static final long serialVersionUID = -8953246998014606133L;

    /**
     * Constructor
     */

    public ShopInfoItem(String shopId, String shopName, String parentId, String code, Short shopType,
            String hierarchyCode, int joinMode, String entityId) {
        setShopId(shopId);
        setShopName(shopName);
        setParentId(parentId);
        setCode(code);
        setShopType(shopType);
        setHierarchyCode(hierarchyCode);
        // The int join mode is stored as its string form, e.g. 2 becomes "2".
        setJoinMode(String.valueOf(joinMode));
        setEntityId(entityId);
    }

    public ShopInfoItem(String shopId, String shopName, String parentId, String code, Short shopType,
            String hierarchyCode, String joinMode, String entityId) {
        // Delegates with shopEntityId set to null.
        this(shopId, shopName, parentId, code, shopType, hierarchyCode, joinMode, entityId, null);
    }

    public ShopInfoItem(String shopId, String shopName, String parentId, String code, Short shopType,
            String hierarchyCode, String joinMode, String entityId, String shopEntityId) {
        setShopId(shopId);
        setShopName(shopName);
        setParentId(parentId);
        setCode(code);
        setShopType(shopType);
        setHierarchyCode(hierarchyCode);
        setJoinMode(joinMode);
        setEntityId(entityId);
        setShopEntityId(shopEntityId);
    }

    /**
     * Sets only id, name, parent and code; type, hierarchy code, join mode and entity ids are left
     * unset.
     */
    public ShopInfoItem(String id, String name, String parentId, String code) {
        setShopId(id);
        setShopName(name);
        setParentId(parentId);
        setCode(code);
    }
}
