/*
 * Pairs a warehouse id with its name as two nullable Strings on top of BaseResult; nothing is
 * derived.
 */
package com.ralsalor.retail.member.netData;

/**
 * The accessor names give the JavaBeans property names wareHouseId and wareHouseName, with a
 * capital H.
 */
public class GetwarehouseandshopListResult extends BaseResult {
    private String wareHouseId;
    private String wareHouseName;

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }
}
